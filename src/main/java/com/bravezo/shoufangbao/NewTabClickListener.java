/*
 * Switches the search screen to its new-listings fragment and restyles the three tabs so only the
 * new tab looks selected.
 */
package com.bravezo.shoufangbao;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public class NewTabClickListener implements View.OnClickListener {

	private final SearchHouseSourceActivity activity;

	public NewTabClickListener(SearchHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchFragment(activity.visibleFragment, activity.newFragment);
		select(activity, activity.newButton);
	}

	/** Styles the tabs as updateTabStyles does, with this one selected. */
	static void select(SearchHouseSourceActivity activity, Button selectedTab) {
		for (Button tab : new Button[] { activity.allButton, activity.newButton, activity.collectButton }) {
			// Tabs are compared by reference, so selectedTab must be one of the three activity
			// buttons for any tab to show as selected.
			boolean selected = tab == selectedTab;
			tab.setBackgroundColor(Color.parseColor(selected ? "#f5f5f5" : "#ffffff"));
			tab.setTextColor(Color.parseColor(selected ? "#505050" : "#e0e0e0"));
		}
	}
}
