/*
 * Loads the user's trades and splits them between the trade screen's two fragments: unfinished
 * trades go to the first and finished ones to the second. onPreExecute adds the first fragment and
 * marks it current before loading starts. The load runs in the background, and any ApiException
 * message is kept in error for onPostExecute to show.
 */
package com.bravezo.shoufangbao;

import java.util.ArrayList;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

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
		try {
			// A null return signals failure to onPostExecute, which then shows error instead of
			// filling the fragments.
			return TradeLoadTask.load(activity, 0, 0);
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
		// The spinner is hidden on both success and failure.
		activity.progressBar.setVisibility(View.GONE);
	}

	/** A trade is finished at stage 6, or at stage 5 once its commission step is done (pstatus 2). */
	static boolean isFinished(Trade trade) {
		return trade.getStatus() == Trade.PROCESS_PINGJIA
				|| (trade.getStatus() == Trade.PROCESS_COMMISSION && trade.getPstatus() == 2);
	}
}
