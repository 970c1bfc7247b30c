/*
 * Records houseType 1 on the requirement form when this radio button becomes checked; an uncheck
 * writes nothing.
 */
package com.bravezo.shoufangbao;

import android.widget.CompoundButton;

public class NewRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final ReleaseRequirementActivity activity;

	public NewRadioCheckedListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.houseType = 1;
		}
	}
}
