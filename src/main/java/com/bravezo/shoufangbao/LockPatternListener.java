/*
 * Shares errorCount, the handler with its two runnables, the status text and the pattern view with
 * LockPatternActivity. Any pending clear is cancelled when a new drawing starts or the view
 * clears, so a delayed clear never wipes a pattern that is being drawn.
 */
package com.bravezo.shoufangbao;

import java.util.List;

import com.bravezo.shoufangbao.lockpattern.OnPatternListener;
import com.bravezo.shoufangbao.lockpattern.PatternCell;
import com.bravezo.shoufangbao.lockpattern.PatternDisplayMode;

/**
 * Checks a pattern drawn on the unlock screen. The saved pattern closes the screen; a wrong one of
 * four cells or more counts, shows the tries left and shakes the message; the last try locks the
 * input out for a while (LockPatternWrongRunnable). A shorter one only asks again.
 */
class LockPatternListener implements OnPatternListener {

	/**
	 * Worked count: the first counted wrong try leaves 4 tries, and the fifth leaves 0, which
	 * starts the lockout.
	 */
	static final int MAX_ATTEMPTS = 5;
	static final long CLEAR_DELAY = 1000L;

	private final LockPatternActivity activity;

	LockPatternListener(LockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		activity.handler.removeCallbacks(activity.clearRunnable);
	}

	@Override
	public void onPatternCleared() {
		activity.handler.removeCallbacks(activity.clearRunnable);
	}

	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {
	}

	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
		if (ShoufangbaoApplication.getInstance().getLockPatternUtils().checkPattern(pattern)) {
			activity.patternView.setDisplayMode(PatternDisplayMode.Correct);
			activity.finish();
			return;
		}
		activity.patternView.setDisplayMode(PatternDisplayMode.Wrong);
		// Short patterns return here before errorCount changes, so they never use up a try.
		if (pattern.size() < PatternSetupListener.MIN_CELLS) {
			activity.showToast(activity.getString(R.string.lockpattern_too_short, PatternSetupListener.MIN_CELLS));
			activity.handler.postDelayed(activity.clearRunnable, CLEAR_DELAY);
			return;
		}
		activity.errorCount++;
		int left = MAX_ATTEMPTS - activity.errorCount;
		if (left > 0) {
			activity.statusText.setText(activity.getString(R.string.lockpattern_wrong, left));
			activity.handler.postDelayed(activity.clearRunnable, CLEAR_DELAY);
		} else {
			activity.patternView.disableInput();
			activity.handler.postDelayed(activity.wrongRunnable, CLEAR_DELAY);
		}
		// Both the counted branch and the lockout branch turn the message red and shake it;
		// LockPatternWrongRunnable restores the color when the lockout ends.
		activity.statusText.setTextColor(activity.getResources().getColor(R.color.lockpattern_wrong));
		activity.statusText.startAnimation(activity.shakeAnimation);
	}
}
