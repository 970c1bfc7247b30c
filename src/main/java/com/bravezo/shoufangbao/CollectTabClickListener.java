package com.bravezo.shoufangbao;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

/** The 收藏 tab: shows the user's favourites. Styled as updateTabStyles styles the selected tab. */
public class CollectTabClickListener implements View.OnClickListener {

	private final SearchHouseSourceActivity activity;

	public CollectTabClickListener(SearchHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchFragment(activity.visibleFragment, activity.collectFragment);
		for (Button tab : new Button[] { activity.allButton, activity.newButton, activity.collectButton }) {
			boolean selected = tab == activity.collectButton;
			tab.setBackgroundColor(Color.parseColor(selected ? "#f5f5f5" : "#ffffff"));
			tab.setTextColor(Color.parseColor(selected ? "#505050" : "#e0e0e0"));
		}
	}
}
