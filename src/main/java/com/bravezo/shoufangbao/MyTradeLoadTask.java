package com.bravezo.shoufangbao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

/**
 * Shows the open-trades tab at once, then loads the user's trades (trade_list), keeps them in
 * TradeDao and hands the open ones to the first tab, the finished ones to the second.
 */
public class MyTradeLoadTask extends AsyncTask<Void, Void, ArrayList<Trade>> {

	private MyTradeActivity activity;
	private String error;

	public MyTradeLoadTask(MyTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.getSupportFragmentManager().beginTransaction().add(R.id.mytrade_frame, activity.firstFragment).commit();
		activity.currentFragment = activity.firstFragment;
	}

	@Override
	protected ArrayList<Trade> doInBackground(Void... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(User.currentUser().uid));
		form.put("sid", "0");
		form.put("ptype", "0");
		try {
			ArrayList<Trade> trades = TradeLoadTask.readTrades((JSONArray) ApiClient.post("trade_list", form));
			ShoufangbaoApplication.getDaoSession(activity).getTradeDao().insertOrReplaceInTx(trades);
			return trades;
		} catch (ApiClient.ApiException e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<Trade> trades) {
		if (trades != null) {
			ArrayList<Trade> open = new ArrayList<Trade>();
			ArrayList<Trade> finished = new ArrayList<Trade>();
			for (Trade trade : trades) {
				if (isFinished(trade)) {
					finished.add(trade);
				} else {
					open.add(trade);
				}
			}
			activity.firstFragment.setTrades(open);
			activity.secondFragment.setTrades(finished);
		} else {
			CommonUtils.showMessage(activity, error);
		}
		activity.progressBar.setVisibility(View.GONE);
	}

	/** A trade is finished at stage 6, or at stage 5 once its commission step is done (pstatus 2). */
	static boolean isFinished(Trade trade) {
		return trade.getStatus() == Trade.PROCESS_PINGJIA
				|| (trade.getStatus() == Trade.PROCESS_COMMISSION && trade.getPstatus() == 2);
	}
}
