/*
 * Fetches the trade for the demand shown on SearchCustomDetailActivity while a progress dialog is
 * up. The "tradeget" call returns either its response or the ApiException it threw, so the error
 * can be shown on the main thread. A JSON object becomes a Trade whose status sets the step, and
 * any other answer shows the example layout instead.
 */
package com.bravezo.shoufangbao;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONObject;

import java.util.Map;

public class LoadDetailTask extends AsyncTask<Void, Void, Object> {

	private final SearchCustomDetailActivity activity;

	public LoadDetailTask(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, null, "正在加载...");
	}

	@Override
	protected Object doInBackground(Void... params) {
		Map<String, String> form = CustomerForm.create();
		form.put("nid", String.valueOf(activity.demand.getNid()));
		try {
			return ApiClient.post("tradeget", form);
		} catch (ApiClient.ApiException e) {
			return e;
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		activity.progressDialog.dismiss();
		if (answer instanceof ApiClient.ApiException) {
			CommonUtils.showMessage(activity, ((ApiClient.ApiException) answer).getMessage());
		} else if (answer instanceof JSONObject) {
			Trade trade = TradeLoadTask.readTrade((JSONObject) answer);
			// Here the step comes from the server's trade status, unlike HouseTradeTask, which
			// uses the stage it was given.
			activity.stepIndex = trade.getStatus();
			activity.exampleLayout.setVisibility(View.GONE);
			activity.updateSteps(activity.stepIndex, trade);
		} else {
			activity.exampleLayout.setVisibility(View.VISIBLE);
		}
	}
}
