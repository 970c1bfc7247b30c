/*
 * Opens HouseMatchActivity for the house on the detail screen, passing it under the "dna" extra,
 * which the receiving screen must read.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class CheckCustomClickListener implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public CheckCustomClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HouseMatchActivity.class);
		intent.putExtra("dna", activity.house);
		activity.startActivity(intent);
	}
}
