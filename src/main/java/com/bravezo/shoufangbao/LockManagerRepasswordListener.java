/*
 * Opens the pattern setup with "type" 2 to replace the gesture password, the same launch the lock
 * switch uses when no pattern exists.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

class LockManagerRepasswordListener implements View.OnClickListener {

	private final LockManagerActivity activity;

	LockManagerRepasswordListener(LockManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CreateLockPatternActivity.class);
		intent.putExtra("type", 2);
		activity.startActivity(intent);
	}
}
