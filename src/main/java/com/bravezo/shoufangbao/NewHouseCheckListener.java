package com.bravezo.shoufangbao;

import android.widget.CompoundButton;

/** 新房: houseType 1 while checked. */
public class NewHouseCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final EntryHouseSourceActivity activity;

	public NewHouseCheckListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			activity.houseType = 1;
		}
	}
}
