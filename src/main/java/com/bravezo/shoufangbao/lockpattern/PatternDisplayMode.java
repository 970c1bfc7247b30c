/*
 * Decides whether the view colours selected cells and path as correct or wrong.
 */
package com.bravezo.shoufangbao.lockpattern;

public enum PatternDisplayMode {
	Correct, Wrong
}
