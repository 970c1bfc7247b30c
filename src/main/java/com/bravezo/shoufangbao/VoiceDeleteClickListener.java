/*
 * Clears the house-entry screen's details field, which is the field that voice dictation fills.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class VoiceDeleteClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;

	public VoiceDeleteClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.detailsEdit.setText("");
	}
}
