/*
 * Fixes the house_trade form with the listing's hid at construction, before execute. When the
 * answer arrives, done sets the activity's stepIndex and redraws the trade steps from it.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.Trade;

import org.json.JSONObject;

import java.util.ArrayList;

/** Asks house_trade for the user's trade on the listing and draws its stage (0: none yet). */
public class HouseDetailLoadTask extends UserApiTask {

	private final SearchHouseDetailActivity activity;

	public HouseDetailLoadTask(SearchHouseDetailActivity activity) {
		super(activity, "house_trade");
		this.activity = activity;
		form.put("hid", String.valueOf(activity.house.getId()));
	}

	@Override
	protected void done(Object data) {
		// Any answer other than a JSONObject resets the screen to stage 0 with no trade.
		if (data instanceof JSONObject) {
			Trade trade = TradeLoadTask.readTrade((JSONObject) data);
			// stepIndex takes the trade's status directly; for example, status 3 draws step 3.
			activity.stepIndex = trade.getStatus();
			// dataList holds the trade drawn last, for step five
			activity.dataList = new ArrayList();
			activity.dataList.add(trade);
			activity.updateTradeSteps(trade.getStatus(), trade);
		} else {
			activity.stepIndex = 0;
			activity.updateTradeSteps(0, null);
		}
	}
}
