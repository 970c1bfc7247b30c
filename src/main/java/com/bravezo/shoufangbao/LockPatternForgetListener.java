/*
 * Handles a forgotten pattern: it clears the saved lock, logs the user out, opens login with
 * "isneedquit" set and closes the lock screen, so the user has to sign in again.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.User;

class LockPatternForgetListener implements View.OnClickListener {

	private final LockPatternActivity activity;

	LockPatternForgetListener(LockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShoufangbaoApplication.getInstance().getLockPatternUtils().clearLock();
		User.logout();
		Intent intent = new Intent(activity, LoginRegActivity.class);
		intent.putExtra("isneedquit", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
