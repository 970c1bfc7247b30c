/*
 * Routes clicks on the upload-card screen. The ID-card area or its error tip sets isIdCardMode to
 * true before opening the pick dialog, and the other card's area or tip sets it to false. The
 * right nav button returns RESULT_OK with an empty Intent and closes the screen.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class UploadCardClickListener implements View.OnClickListener {

	private final UploadCardInfoActivity activity;

	public UploadCardClickListener(UploadCardInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through and do nothing.
		switch (v.getId()) {
		case R.id.up_layoutidcard:
		case R.id.up_wrongtipidcard:
			activity.isIdCardMode = true;
			activity.showPickDialog();
			break;
		case R.id.up_layoutcard:
		case R.id.up_wrongtipcard:
			activity.isIdCardMode = false;
			activity.showPickDialog();
			break;
		case R.id.navbar_image_right:
			activity.setResult(Activity.RESULT_OK, new Intent());
			activity.finish();
			break;
		}
	}
}
