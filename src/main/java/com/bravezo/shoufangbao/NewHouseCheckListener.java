/*
 * Sets the listing form's houseType to 1 when this button becomes checked; unchecking writes
 * nothing and leaves the previous value.
 */
package com.bravezo.shoufangbao;

import android.widget.CompoundButton;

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
