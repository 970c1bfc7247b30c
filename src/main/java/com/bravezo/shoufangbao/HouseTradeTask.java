package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.Trade;

import org.json.JSONObject;

import java.util.ArrayList;

/** Moves the user's trade on the listing (house_recommend, house_commission) and draws the new stage. */
public class HouseTradeTask extends ApiTask {

	private final SearchHouseDetailActivity activity;
	private final int stage;

	public HouseTradeTask(SearchHouseDetailActivity activity, String action, int stage) {
		super(activity, action);
		this.activity = activity;
		this.stage = stage;
	}

	@Override
	protected void done(Object data) {
		Trade trade = HouseDetailLoadTask.readTrade((JSONObject) data);
		activity.stepIndex = stage;
		activity.dataList = new ArrayList();
		activity.dataList.add(trade);
		activity.updateTradeSteps(stage, trade);
	}
}
