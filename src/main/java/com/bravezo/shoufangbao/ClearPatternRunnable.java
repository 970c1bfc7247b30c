/*
 * Clears the pattern drawn on CreateLockPatternActivity's lockPatternView whenever it is run.
 */
package com.bravezo.shoufangbao;

class ClearPatternRunnable implements Runnable {

	private final CreateLockPatternActivity activity;

	ClearPatternRunnable(CreateLockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lockPatternView.clearPattern();
	}
}
