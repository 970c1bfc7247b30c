package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.Trade;

import org.json.JSONObject;

import java.util.ArrayList;

/** Asks house_trade for the user's trade on the listing and draws its stage (0: none yet). */
public class HouseDetailLoadTask extends ApiTask {

	private final SearchHouseDetailActivity activity;

	public HouseDetailLoadTask(SearchHouseDetailActivity activity) {
		super(activity, "house_trade");
		this.activity = activity;
		form.put("hid", String.valueOf(activity.house.getId()));
	}

	@Override
	protected void done(Object data) {
		if (data instanceof JSONObject) {
			Trade trade = readTrade((JSONObject) data);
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

	/** A trade as the server answers it; times in seconds. */
	static Trade readTrade(JSONObject json) {
		Trade trade = new Trade(json.optLong("id"));
		trade.setUid(json.optInt("uid"));
		trade.setTuid(json.optInt("tuid"));
		trade.setPid(json.optInt("pid"));
		trade.setSid(json.optInt("sid"));
		trade.setPtype(json.optInt("ptype"));
		trade.setStatus(json.optInt("status"));
		trade.setPstatus(json.optInt("pstatus"));
		trade.setType(json.optInt("type"));
		trade.setCtime1(json.optLong("ctime1"));
		trade.setCtime2(json.optLong("ctime2"));
		trade.setCtime3(json.optLong("ctime3"));
		trade.setCtime4(json.optLong("ctime4"));
		trade.setCtime5(json.optLong("ctime5"));
		trade.setFusername(json.optString("fusername"));
		trade.setTusername(json.optString("tusername"));
		trade.setFmobile(json.optString("fmobile"));
		trade.setTmobile(json.optString("tmobile"));
		return trade;
	}
}
