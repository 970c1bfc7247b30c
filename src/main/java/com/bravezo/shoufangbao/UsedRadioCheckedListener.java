/*
 * Sets ReleaseRequirementActivity's houseType to 2 when the button becomes checked; unchecking
 * changes nothing.
 */
package com.bravezo.shoufangbao;

import android.widget.CompoundButton;

public class UsedRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final ReleaseRequirementActivity activity;

	public UsedRadioCheckedListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.houseType = 2;
		}
	}
}
