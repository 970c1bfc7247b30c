package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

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
