/*
 * Stages of drawing a new pattern. Each holds the message to show and whether the pattern view
 * accepts input; input is off only for FirstChoiceValid and ChoiceConfirmed.
 */
package com.bravezo.shoufangbao;

enum LockPatternStage {

	Introduction(R.string.lockpattern_introduction, true),
	ChoiceTooShort(R.string.lockpattern_too_short, true),
	FirstChoiceValid(R.string.lockpattern_first_valid, false),
	NeedToConfirm(R.string.lockpattern_need_confirm, true),
	ConfirmWrong(R.string.lockpattern_confirm_wrong, true),
	ChoiceConfirmed(R.string.lockpattern_confirmed, false);

	final int messageResId;
	final boolean inputEnabled;

	LockPatternStage(int messageResId, boolean inputEnabled) {
		this.messageResId = messageResId;
		this.inputEnabled = inputEnabled;
	}
}
