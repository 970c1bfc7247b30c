/*
 * Starts the recommendation step for a listing. It stops if verification is required or the
 * agreement box is unchecked; otherwise it sends house_recommend with the listing's hid through
 * HouseTradeTask as step 1.
 */
package com.bravezo.shoufangbao;

import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

public class HouseDetailStartClickListener implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public HouseDetailStartClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkVerifyRequired()) {
			return;
		}
		if (!activity.protocolCheck.isChecked()) {
			CommonUtils.showMessage(activity, "请先阅读并同意协议");
			return;
		}
		HouseTradeTask task = new HouseTradeTask(activity, "house_recommend", 1);
		task.form.put("hid", String.valueOf(activity.house.getId()));
		task.execute();
	}
}
