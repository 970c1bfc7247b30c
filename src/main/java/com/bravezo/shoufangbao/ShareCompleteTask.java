package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/** Records a finished share of the page on the server (`share`: uid, url). */
public class ShareCompleteTask implements Runnable {

	private final UrlShowActivity activity;

	public ShareCompleteTask(UrlShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		User user = User.currentUser();
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
		form.put("url", activity.url);
		try {
			ApiClient.post("share", form);
		} catch (ApiClient.ApiException e) {
			LogUtil.log("ShareCompleteTask", e.getMessage());
		}
	}
}
