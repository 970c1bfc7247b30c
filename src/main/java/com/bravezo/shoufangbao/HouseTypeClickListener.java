package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

/** Picks the rooms and halls (request 1001; "shi", "ting" back). */
public class HouseTypeClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;

	public HouseTypeClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, LayoutPickerActivity.class), 1001);
	}
}
