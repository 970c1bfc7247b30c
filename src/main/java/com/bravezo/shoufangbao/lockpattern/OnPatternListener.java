package com.bravezo.shoufangbao.lockpattern;

import java.util.List;

/** What LockPatternView reports while a pattern is drawn. */
public interface OnPatternListener {

	/** The first cell of a new pattern was touched. */
	void onPatternStart();

	/** The drawing was cancelled and the pattern cleared. */
	void onPatternCleared();

	/** A cell was added; the list holds the pattern so far. */
	void onPatternCellAdded(List<PatternCell> pattern);

	/** The finger was lifted; the list holds the whole pattern. */
	void onPatternDetected(List<PatternCell> pattern);
}
