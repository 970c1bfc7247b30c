/*
 * Runs the lock pattern setup as a small state machine over the activity's uiStage. In the opening
 * stages a pattern that is long enough is copied into chosenPattern, and in the confirm stages
 * each new pattern is compared against it. Starting or clearing a drawing cancels the pending
 * clearPatternRunnable, so a delayed clear cannot wipe the drawing in progress.
 */
package com.bravezo.shoufangbao;

import java.util.ArrayList;
import java.util.List;

import com.bravezo.shoufangbao.lockpattern.OnPatternListener;
import com.bravezo.shoufangbao.lockpattern.PatternCell;

/** Takes a first pattern of at least four cells, then asks for the same pattern again. */
class PatternSetupListener implements OnPatternListener {

	static final int MIN_CELLS = 4;

	private final CreateLockPatternActivity activity;

	PatternSetupListener(CreateLockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternStart() {
		activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
	}

	@Override
	public void onPatternCleared() {
		activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
	}

	@Override
	public void onPatternCellAdded(List<PatternCell> pattern) {
	}

	@Override
	public void onPatternDetected(List<PatternCell> pattern) {
		switch (activity.uiStage) {
		case Introduction:
		case ChoiceTooShort:
			if (pattern.size() < MIN_CELLS) {
				activity.setStage(LockPatternStage.ChoiceTooShort);
			} else {
				// A copy is kept so that later changes to the list passed in cannot alter the
				// chosen pattern.
				activity.chosenPattern = new ArrayList<PatternCell>(pattern);
				activity.setStage(LockPatternStage.FirstChoiceValid);
			}
			break;
		case NeedToConfirm:
		case ConfirmWrong:
			// List.equals compares cells in order, so the same cells drawn in a different order
			// count as wrong.
			if (pattern.equals(activity.chosenPattern)) {
				activity.setStage(LockPatternStage.ChoiceConfirmed);
			} else {
				activity.setStage(LockPatternStage.ConfirmWrong);
			}
			break;
		default:
			break;
		}
	}
}
