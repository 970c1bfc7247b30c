package com.bravezo.shoufangbao;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

/** The 新增 tab: shows the listings of the last 24 hours. Styled as updateTabStyles styles the selected tab. */
public class NewTabClickListener implements View.OnClickListener {

	private final SearchHouseSourceActivity activity;

	public NewTabClickListener(SearchHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchFragment(activity.visibleFragment, activity.newFragment);
		for (Button tab : new Button[] { activity.allButton, activity.newButton, activity.collectButton }) {
			boolean selected = tab == activity.newButton;
			tab.setBackgroundColor(Color.parseColor(selected ? "#f5f5f5" : "#ffffff"));
			tab.setTextColor(Color.parseColor(selected ? "#505050" : "#e0e0e0"));
		}
	}
}
