/*
 * Posts a trade action through UserApiTask. On success it reads the returned trade, sets the stage
 * it was given as the activity's step, and replaces the data list with that single trade before
 * redrawing.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.Trade;

import org.json.JSONObject;

import java.util.ArrayList;

public class HouseTradeTask extends UserApiTask {

	private final SearchHouseDetailActivity activity;
	private final int stage;

	public HouseTradeTask(SearchHouseDetailActivity activity, String action, int stage) {
		super(activity, action);
		this.activity = activity;
		this.stage = stage;
	}

	@Override
	protected void done(Object data) {
		Trade trade = TradeLoadTask.readTrade((JSONObject) data);
		// The stage passed in, not the trade's status, decides the step.
		activity.stepIndex = stage;
		activity.dataList = new ArrayList();
		activity.dataList.add(trade);
		activity.updateTradeSteps(stage, trade);
	}
}
