/*
 * Clears the drawn pattern. It is posted with a delay after a wrong try and removed again when a
 * new drawing starts or the view clears.
 */
package com.bravezo.shoufangbao;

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
