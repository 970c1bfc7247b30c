/*
 * Posts one action to the server off the UI thread. From a demand detail screen it starts a trade
 * or submits a commission. From a house listing it runs customadd. A JSON reply either updates the
 * trade steps or stores the new customer locally, and any other reply is shown as a message.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONObject;

import java.util.Map;

public class DemandActionTask extends AsyncTask<Void, Void, Object> {

	private final android.app.Activity context;
	private final SearchCustomDetailActivity activity;
	private final String action;
	/**
	 * Field initializers run inside the private constructor, so the map already exists when the
	 * public constructors add their keys after this(...).
	 */
	private final Map<String, String> form = CustomerForm.create();

	public DemandActionTask(SearchCustomDetailActivity activity, String action) {
		this(activity, activity, action);
		// tradecommission sends the demand's nid under "sid". Every other action sends it under
		// "nid".
		form.put("tradecommission".equals(action) ? "sid" : "nid", String.valueOf(activity.demand.getNid()));
	}

	/** 添加客户 on a listing: the server makes the customer from the listing's person. */
	public DemandActionTask(SearchHouseDetailActivity house) {
		// On this path activity stays null. onPostExecute returns before the trade branch, so
		// activity is never read here.
		this(house, null, "customadd");
		form.put("hid", String.valueOf(house.house.getId()));
	}

	private DemandActionTask(android.app.Activity context, SearchCustomDetailActivity activity, String action) {
		this.context = context;
		this.activity = activity;
		this.action = action;
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return ApiClient.post(action, form);
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		// An error message, or any reply that is not a JSONObject, is shown as text.
		// String.valueOf turns null into "null".
		if (!(answer instanceof JSONObject)) {
			CommonUtils.showMessage(context, String.valueOf(answer));
			return;
		}
		JSONObject json = (JSONObject) answer;
		if ("customadd".equals(action)) {
			storeCustom(json);
			CommonUtils.showMessage(context, "已添加为我的客户");
			return;
		}
		Trade trade = TradeLoadTask.readTrade(json);
		// The trade's status becomes the current step, which then redraws the step views.
		activity.stepIndex = trade.getStatus();
		activity.exampleLayout.setVisibility(View.GONE);
		activity.updateSteps(activity.stepIndex, trade);
		// tradestart gets one message, and every other trade action gets the commission message.
		CommonUtils.showMessage(activity, "tradestart".equals(action) ? "推荐成功" : "佣金已提交");
	}

	/** The customer row: every index that the customer screens unbox is set, status 2 (未来看房). */
	private void storeCustom(JSONObject json) {
		Custom custom = new Custom();
		custom.setCid(json.optInt("cid"));
		custom.setUid(User.currentUser().uid);
		custom.setName(json.optString("name"));
		custom.setTelphone(json.optString("telphone"));
		custom.setRemark(json.optString("remark", null));
		// ctime is in seconds. utime starts equal to it.
		custom.setCtime(System.currentTimeMillis() / 1000);
		custom.setUtime(custom.getCtime());
		custom.setStatus(2);
		custom.setGender(0);
		custom.setSource(0);
		custom.setWill(0);
		custom.setFocus(0);
		custom.setType(0);
		custom.setLayout(0);
		custom.setPrice(0);
		custom.setSize(0);
		custom.setIdentity(0);
		// This uses insert rather than insertOrReplace.
		ShoufangbaoApplication.getDaoSession(context).getCustomDao().insert(custom);
	}
}
