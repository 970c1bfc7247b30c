/*
 * Opens UploadCardInfoActivity from the profile-edit screen with request code 1, so the result
 * comes back to CenterEditActivity.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class VerifyButtonClickListener implements View.OnClickListener {

	private final CenterEditActivity activity;

	public VerifyButtonClickListener(CenterEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, UploadCardInfoActivity.class), 1);
	}
}
