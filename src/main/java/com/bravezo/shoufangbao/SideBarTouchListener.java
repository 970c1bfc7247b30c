package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.widget.SideBar;

/** A touched letter of the side bar scrolls the customers to the first row of that letter, if any. */
public class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {

	private final ReportHouseGroupActivity activity;

	public SideBarTouchListener(ReportHouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int pos = activity.getPositionForSection(s.charAt(0));
		if (pos != -1) {
			activity.groupListView.setSelection(pos);
		}
	}
}
