/*
 * Scrolls the group list to the first entry under the letter touched on the SideBar.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.widget.SideBar;

public class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {

	private final ReportHouseGroupActivity activity;

	public SideBarTouchListener(ReportHouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Only the first character of s is used. A -1 from getPositionForSection means no group
		// starts with that letter, and the list stays where it is.
		int pos = activity.getPositionForSection(s.charAt(0));
		if (pos != -1) {
			activity.groupListView.setSelection(pos);
		}
	}
}
