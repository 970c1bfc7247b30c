/*
 * Requests the commission step (5) for the trade stored first in dataList, which
 * HouseDetailLoadTask sets. A click does nothing when verification is required or no trade has
 * been stored.
 */
package com.bravezo.shoufangbao;

import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Trade;

public class HouseDetailStepFiveClickListener implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public HouseDetailStepFiveClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkVerifyRequired() || activity.dataList == null || activity.dataList.isEmpty()) {
			return;
		}
		HouseTradeTask task = new HouseTradeTask(activity, "house_commission", 5);
		// The tid is that stored trade's id.
		task.form.put("tid", String.valueOf(((Trade) activity.dataList.get(0)).getId()));
		task.execute();
	}
}
