package com.bravezo.shoufangbao;

/** Clears a wrong pattern from the unlock screen after it was shown for a moment. */
class LockPatternClearRunnable implements Runnable {

	private final LockPatternActivity activity;

	LockPatternClearRunnable(LockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.patternView.clearPattern();
	}
}
