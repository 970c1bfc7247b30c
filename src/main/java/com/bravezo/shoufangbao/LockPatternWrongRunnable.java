package com.bravezo.shoufangbao;

import android.os.CountDownTimer;

/**
 * Runs after the last wrong try: clears the pattern, keeps the input off and counts the lockout
 * down in the status text; when it ends the input and the tries are back.
 */
class LockPatternWrongRunnable implements Runnable {

	/**
	 * With one extra millisecond in the timer, the first tick shows 30 seconds left.
	 */
	static final long LOCKOUT_MILLIS = 30000L;

	private final LockPatternActivity activity;

	LockPatternWrongRunnable(LockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.patternView.clearPattern();
		// Input stays off for the whole countdown. onFinish sets errorCount back to 0, so the next
		// wrong try shows 4 left again.
		activity.patternView.disableInput();
		activity.timer = new CountDownTimer(LOCKOUT_MILLIS + 1, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				activity.statusText.setText(activity.getString(R.string.lockpattern_lockout, (int) (millisUntilFinished / 1000)));
			}

			@Override
			public void onFinish() {
				activity.errorCount = 0;
				activity.patternView.enableInput();
				activity.statusText.setText(R.string.lockpattern_unlock);
				activity.statusText.setTextColor(activity.getResources().getColor(R.color.lockpattern_text));
			}
		}.start();
	}
}
