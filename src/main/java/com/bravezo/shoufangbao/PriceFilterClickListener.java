/*
 * Clears the match screen's price filter, hides its price layout, and reloads the matches with a
 * new LoadMatchTask.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class PriceFilterClickListener implements View.OnClickListener {

	private final CustomMatchActivity activity;

	public PriceFilterClickListener(CustomMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field is static, so the cleared value is shared across instances of the screen.
		CustomMatchActivity.filterPriceValue = "0";
		activity.priceLayout.setVisibility(View.GONE);
		activity.hideFilterIfEmpty();
		activity.loadTask = new LoadMatchTask(activity);
		activity.loadTask.execute();
	}
}
