/*
 * Shows allFragment in place of whichever fragment is visible, then restyles the tabs to match the
 * new selection.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class AllTabClickListener implements View.OnClickListener {

	private final SearchHouseSourceActivity activity;

	public AllTabClickListener(SearchHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchFragment(activity.visibleFragment, activity.allFragment);
		activity.updateTabStyles();
	}
}
