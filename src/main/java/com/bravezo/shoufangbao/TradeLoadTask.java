/*
 * Fetches the current user's trades for a source from trade_list, stores them in TradeDao, and
 * shows them in the trade screen's list. doInBackground calls load(); an ApiException leaves a
 * null result with its message kept in error, and onPostExecute then shows that instead of
 * replacing the list. Both paths hide the spinner when firstLoad is set and end the
 * pull-to-refresh. readTrade is also used by TradeUpdateListener, so both paths map JSON to Trade
 * the same way.
 */
package com.bravezo.shoufangbao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

public class TradeLoadTask extends AsyncTask<Void, Void, ArrayList<Trade>> {

	private MyDetailHouseTradeActivity activity;
	/**
	 * Set only when doInBackground fails, and read only when the result is null.
	 */
	private String error;

	public TradeLoadTask(MyDetailHouseTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<Trade> doInBackground(Void... params) {
		try {
			return load(activity, activity.sid, activity.ptype);
		} catch (ApiClient.ApiException e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<Trade> result) {
		if (result != null) {
			// The trades and the adapter are replaced together, so item clicks index the same list
			// that is shown.
			activity.trades = result;
			activity.adapter = new TradeAdapter(activity, result);
			activity.listView.setAdapter(activity.adapter);
		} else {
			CommonUtils.showMessage(activity, error);
		}
		// TradeRefreshListener clears firstLoad before a pull, so the spinner is touched only on
		// the initial load.
		if (activity.firstLoad) {
			activity.progressBar.setVisibility(View.GONE);
		}
		// Called after a failure too, so a failed load also ends the refresh.
		activity.refreshList.onRefreshComplete();
	}

	/** The user's trades of one source (0 = any), kept in TradeDao. */
	static ArrayList<Trade> load(Context context, int sid, int ptype) throws ApiClient.ApiException {
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(User.currentUser().uid));
		form.put("sid", String.valueOf(sid));
		form.put("ptype", String.valueOf(ptype));
		// A null answer passes the cast and reads as an empty list through readTrades.
		ArrayList<Trade> trades = readTrades((JSONArray) ApiClient.post("trade_list", form));
		// insertOrReplaceInTx writes every row in one transaction. Trades whose id is already
		// stored are overwritten, while stored trades missing from this answer are left as they
		// are.
		ShoufangbaoApplication.getDaoSession(context).getTradeDao().insertOrReplaceInTx(trades);
		return trades;
	}

	static ArrayList<Trade> readTrades(JSONArray array) {
		ArrayList<Trade> trades = new ArrayList<Trade>();
		// The null check sits in the loop condition, so a null array simply yields an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			trades.add(readTrade(array.optJSONObject(i)));
		}
		return trades;
	}

	/** A trade of the server's answer; its id is the server's, so TradeDao replaces the stored copy. */
	static Trade readTrade(JSONObject json) {
		// Missing numeric fields read as 0 and missing strings as empty text, through the opt
		// getters' defaults.
		Trade trade = new Trade(json.optLong("id"));
		trade.setUid(json.optInt("uid"));
		trade.setTuid(json.optInt("tuid"));
		trade.setPstatus(json.optInt("pstatus"));
		trade.setCtime1(json.optLong("ctime1"));
		trade.setCtime2(json.optLong("ctime2"));
		trade.setCtime3(json.optLong("ctime3"));
		trade.setCtime4(json.optLong("ctime4"));
		trade.setCtime5(json.optLong("ctime5"));
		trade.setPtype(json.optInt("ptype"));
		trade.setSid(json.optInt("sid"));
		trade.setStatus(json.optInt("status"));
		trade.setFusername(json.optString("fusername"));
		trade.setTusername(json.optString("tusername"));
		trade.setFmobile(json.optString("fmobile"));
		trade.setTmobile(json.optString("tmobile"));
		trade.setType(json.optInt("type"));
		trade.setPid(json.optInt("pid"));
		return trade;
	}
}
