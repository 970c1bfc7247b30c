/*
 * Turns a pattern into digits and back. Cell (1, 2) is 5, so a diagonal from the top left gives
 * "048". '5' reads back as row 5/3 = 1, column 5%3 = 2.
 */
package com.bravezo.shoufangbao.lockpattern;

import java.util.ArrayList;
import java.util.List;

/** A pattern as a string: one digit per cell, row * 3 + column, in the order drawn. */
public class PatternSerializer {

	public static String serialize(List<PatternCell> pattern) {
		StringBuilder text = new StringBuilder();
		for (PatternCell cell : pattern) {
			text.append(cell.getRow() * 3 + cell.getColumn());
		}
		return text.toString();
	}

	public static List<PatternCell> deserialize(String text) {
		List<PatternCell> pattern = new ArrayList<PatternCell>();
		for (int i = 0; i < text.length(); i++) {
			int index = text.charAt(i) - '0';
			pattern.add(new PatternCell(index / 3, index % 3));
		}
		return pattern;
	}
}
