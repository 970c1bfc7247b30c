/*
 * Every toggle is written and committed first, so the preference is already true when the setup
 * screen opens. Turning the switch off only stores false and leaves any saved pattern as it is.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.widget.CompoundButton;

import com.bravezo.shoufangbao.util.PreferenceHelper;

/**
 * The switch of the gesture lock: "isneedscreenpass" follows it. Turned on with no pattern saved,
 * it opens the pattern setup first.
 */
class LockManagerCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final LockManagerActivity activity;

	LockManagerCheckListener(LockManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(activity);
		preferenceHelper.putBoolean("isneedscreenpass", isChecked);
		preferenceHelper.commit();
		// The "type" 2 extra is the same one LockManagerRepasswordListener sends.
		if (isChecked && !ShoufangbaoApplication.getInstance().getLockPatternUtils().savedPatternExists()) {
			Intent intent = new Intent(activity, CreateLockPatternActivity.class);
			intent.putExtra("type", 2);
			activity.startActivity(intent);
		}
	}
}
