/*
 * Immutable grid coordinate compared by value, so a freshly built cell matches one already in a
 * list.
 */
package com.bravezo.shoufangbao.lockpattern;

/** One of the 3×3 cells of a lock pattern; two cells are equal when row and column are. */
public class PatternCell {

	private final int row;
	private final int column;

	public PatternCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof PatternCell && ((PatternCell) other).row == row && ((PatternCell) other).column == column;
	}

	@Override
	public int hashCode() {
		// row * 3 + column maps the nine cells to 0 to 8, one each.
		return row * 3 + column;
	}
}
