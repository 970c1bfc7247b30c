/*
 * Starts a new DemandActionTask for the house detail screen on every click.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class HouseDetailAddCustomClickListener implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public HouseDetailAddCustomClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new DemandActionTask(activity).execute();
	}
}
