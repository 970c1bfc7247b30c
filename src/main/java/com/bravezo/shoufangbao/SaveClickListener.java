/*
 * Shows the entry activity's actionSheet on click and does nothing more itself.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;

	public SaveClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionSheet.show();
	}
}
