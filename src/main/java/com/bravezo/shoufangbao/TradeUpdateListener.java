/*
 * Advances a trade by one step. On click, it posts the uid, trade id and step to trade_step in the
 * background, then maps the returned JSON with TradeLoadTask.readTrade and stores it. On the UI
 * thread, a failure shows the message. Success replaces activity.trade, re-renders the screen, and
 * posts the trade on the event bus for its subscribers.
 */
package com.bravezo.shoufangbao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.event.EventBusHelper;
import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

public abstract class TradeUpdateListener implements View.OnClickListener {

	private CheckHouseTradeActivity activity;
	private int step;

	public TradeUpdateListener(CheckHouseTradeActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		new AsyncTask<Void, Void, Trade>() {
			// Each click creates its own task, so overlapping clicks keep separate error messages.
			private String error;

			@Override
			protected Trade doInBackground(Void... params) {
				Map<String, String> form = new HashMap<String, String>();
				form.put("uid", String.valueOf(User.currentUser().uid));
				// The trade id is read when the task runs, so after a successful step the next
				// click uses the replaced trade.
				form.put("id", String.valueOf(activity.trade.getId()));
				form.put("step", String.valueOf(step));
				try {
					Trade trade = TradeLoadTask.readTrade((JSONObject) ApiClient.post("trade_step", form));
					ShoufangbaoApplication.getDaoSession(activity).getTradeDao().insertOrReplace(trade);
					return trade;
				} catch (ApiClient.ApiException e) {
					error = e.getMessage();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Trade trade) {
				if (trade == null) {
					CommonUtils.showMessage(activity, error);
					return;
				}
				activity.trade = trade;
				activity.renderTrade(trade);
				EventBusHelper.getDefault().post(trade);
			}
		}.execute();
	}
}
