/*
 * Shows the collect fragment in place of the visible one. It then marks the collect tab as
 * selected through the same helper the new-house tab uses.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class CollectTabClickListener implements View.OnClickListener {

	private final SearchHouseSourceActivity activity;

	public CollectTabClickListener(SearchHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchFragment(activity.visibleFragment, activity.collectFragment);
		NewTabClickListener.select(activity, activity.collectButton);
	}
}
