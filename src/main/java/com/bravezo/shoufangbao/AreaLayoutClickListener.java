/*
 * Opens SelectAreaActivity with the requirement screen's cityId under request code 1002.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class AreaLayoutClickListener implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public AreaLayoutClickListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectAreaActivity.class);
		// The card editor passes its cityChanged flag here; this screen always sends false.
		intent.putExtra("ischange", false);
		intent.putExtra("cityid", activity.cityId);
		activity.startActivityForResult(intent, 1002);
	}
}
