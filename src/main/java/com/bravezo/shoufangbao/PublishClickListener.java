/*
 * Submits the listing form through UploadTask, passing 1 when the release button was clicked and 0
 * for any other button.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class PublishClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;

	public PublishClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UploadTask.submit(activity, v.getId() == R.id.entry_btn_release ? 1 : 0);
	}
}
