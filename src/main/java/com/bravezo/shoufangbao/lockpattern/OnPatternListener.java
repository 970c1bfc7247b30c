/*
 * Callbacks from LockPatternView, in order: start, one per added cell, then detected on lift or
 * cleared on cancel.
 */
package com.bravezo.shoufangbao.lockpattern;

import java.util.List;

/** What LockPatternView reports while a pattern is drawn. */
public interface OnPatternListener {

	void onPatternStart();

	/** The drawing was cancelled and the pattern cleared. */
	void onPatternCleared();

	void onPatternCellAdded(List<PatternCell> pattern);

	void onPatternDetected(List<PatternCell> pattern);
}
