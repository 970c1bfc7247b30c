/*
 * Removes the size filter of the house-match screen: it sets the shared sizeType to "0", hides its
 * chip, tidies the filter bar and reloads.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class HouseMatchSizeFilterClickListener implements View.OnClickListener {

	private final HouseMatchActivity activity;

	public HouseMatchSizeFilterClickListener(HouseMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HouseMatchActivity.sizeType = "0";
		activity.sizeLayout.setVisibility(View.GONE);
		activity.hideEmptyFilter();
		activity.loadTask = new HouseMatchLoadTask(activity);
		activity.loadTask.execute();
	}
}
