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

	private final SearchCustomDetailActivity activity;
	private final String action;

	public DemandActionTask(SearchCustomDetailActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	protected Object doInBackground(Void... params) {
		Map<String, String> form = CustomerForm.create();
		form.put("tradecommission".equals(action) ? "sid" : "nid", String.valueOf(activity.demand.getNid()));
		try {
			return ApiClient.post(action, form);
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		if (!(answer instanceof JSONObject)) {
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		JSONObject json = (JSONObject) answer;
		if ("customadd".equals(action)) {
			storeCustom(json.optInt("cid"));
			CommonUtils.showMessage(activity, "已添加为我的客户");
			return;
		}
		Trade trade = readTrade(json);
		activity.stepIndex = trade.getPtype();
		activity.exampleLayout.setVisibility(View.GONE);
		activity.updateSteps(activity.stepIndex, trade);
		CommonUtils.showMessage(activity, "tradestart".equals(action) ? "推荐成功" : "佣金已提交");
	}

	/** The customer row: every index that the customer screens unbox is set, status 2 (未来看房). */
	private void storeCustom(int cid) {
		Custom custom = new Custom();
		custom.setCid(cid);
		custom.setUid(User.currentUser().uid);
		custom.setName(activity.demand.getRealname());
		custom.setTelphone(activity.demand.getMobile());
		custom.setRemark(activity.demand.getRemark());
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
		ShoufangbaoApplication.getDaoSession(activity).getCustomDao().insert(custom);
	}

	static Trade readTrade(JSONObject json) {
		Trade trade = new Trade();
		trade.setUid(json.optInt("uid"));
		trade.setTuid(json.optInt("tuid"));
		trade.setSid(json.optInt("sid"));
		trade.setPtype(json.optInt("ptype"));
		trade.setPstatus(json.optInt("pstatus"));
		trade.setCtime1(json.optLong("ctime1"));
		trade.setCtime2(json.optLong("ctime2"));
		trade.setCtime3(json.optLong("ctime3"));
		trade.setCtime4(json.optLong("ctime4"));
		trade.setCtime5(json.optLong("ctime5"));
		return trade;
	}
}
