package com.bravezo.shoufangbao.lockpattern;

/** How LockPatternView colours the drawn pattern: as accepted or as wrong. */
public enum PatternDisplayMode {
	Correct, Wrong
}
