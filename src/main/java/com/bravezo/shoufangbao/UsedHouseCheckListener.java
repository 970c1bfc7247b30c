/*
 * Sets the house-entry screen's houseType to 2 when its button becomes checked; unchecking leaves
 * houseType as it was.
 */
package com.bravezo.shoufangbao;

import android.widget.CompoundButton;

public class UsedHouseCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final EntryHouseSourceActivity activity;

	public UsedHouseCheckListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			activity.houseType = 2;
		}
	}
}
