/*
 * Removes the layout filter of the house-match screen: it hides its chip, lets the activity tidy
 * the filter bar and starts a new match load.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class HouseMatchLayoutFilterClickListener implements View.OnClickListener {

	private final HouseMatchActivity activity;

	public HouseMatchLayoutFilterClickListener(HouseMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The static is shared with HouseMatchLoadTask, which treats anything but "1" as filter
		// off.
		HouseMatchActivity.layoutType = "0";
		activity.layoutLayout.setVisibility(View.GONE);
		activity.hideEmptyFilter();
		activity.loadTask = new HouseMatchLoadTask(activity);
		activity.loadTask.execute();
	}
}
