/*
 * One listener per house item: it opens SearchHouseDetailActivity with that house passed under
 * "dailynewadd".
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;

public class DailyNewAddClickListener implements View.OnClickListener {

	private final CustomMatchActivity activity;
	private final DailyNewAdd house;

	public DailyNewAddClickListener(CustomMatchActivity activity, DailyNewAdd house) {
		this.activity = activity;
		this.house = house;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchHouseDetailActivity.class).putExtra("dailynewadd", house));
	}
}
