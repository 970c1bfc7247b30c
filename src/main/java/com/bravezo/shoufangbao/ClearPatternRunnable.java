package com.bravezo.shoufangbao;

/** Clears the drawn pattern of CreateLockPatternActivity after its error stage was shown. */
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
