/*
 * Opens EntryHouseSourceActivity with a plain intent, so the form starts with no extras from the
 * release list.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class ReleaseRightClickListener implements View.OnClickListener {

	private final MyReleaseActivity activity;

	public ReleaseRightClickListener(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, EntryHouseSourceActivity.class));
	}
}
