package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/** Records a finished share of the building on the server (`share`: uid, url, bid). */
public class PostShareRunnable implements Runnable {

	private final BusinessDetailActivity activity;

	public PostShareRunnable(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(activity.user.uid));
		form.put("idkey", activity.user.idkey);
		form.put("url", activity.url);
		form.put("bid", String.valueOf(activity.build.getBid()));
		try {
			ApiClient.post("share", form);
		} catch (ApiClient.ApiException e) {
			LogUtil.log("PostShareRunnable", e.getMessage());
		}
	}
}
