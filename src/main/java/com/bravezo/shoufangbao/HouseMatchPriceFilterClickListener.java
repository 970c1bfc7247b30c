/*
 * Removes the price filter of the house-match screen: it sets the shared priceType to "0", hides
 * its chip, tidies the filter bar and reloads the matches.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class HouseMatchPriceFilterClickListener implements View.OnClickListener {

	private final HouseMatchActivity activity;

	public HouseMatchPriceFilterClickListener(HouseMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HouseMatchActivity.priceType = "0";
		activity.priceLayout.setVisibility(View.GONE);
		activity.hideEmptyFilter();
		activity.loadTask = new HouseMatchLoadTask(activity);
		activity.loadTask.execute();
	}
}
