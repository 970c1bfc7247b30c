/*
 * Comparator used to group cities by sort letter, with the "#" group placed last.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.CenterCity;

import java.util.Comparator;

/** Orders cities by sort letter, "#" after every letter. */
public class CitySortComparator implements Comparator<CenterCity> {

	@Override
	public int compare(CenterCity a, CenterCity b) {
		boolean aOther = a.getSortLetter().equals("#");
		boolean bOther = b.getSortLetter().equals("#");
		// This check is needed because plain string order puts "#" (0x23) before "A". For example,
		// compare("#", "A") returns 1 here.
		if (aOther != bOther) {
			return aOther ? 1 : -1;
		}
		return a.getSortLetter().compareTo(b.getSortLetter());
	}
}
