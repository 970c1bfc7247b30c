/*
 * Reports a completed building share to the server from a Runnable, sending the user's uid and
 * idkey together with the shared url and the building id.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class PostShareRunnable implements Runnable {

	private final BusinessDetailActivity activity;

	public PostShareRunnable(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// String.valueOf never returns null, so bid is always sent from this path.
		post(activity.user, activity.url, String.valueOf(activity.build.getBid()));
	}

	/** Records a finished share on the server (`share`: uid, url, bid when not null). */
	static void post(User user, String url, String bid) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
		form.put("url", url);
		if (bid != null) {
			form.put("bid", bid);
		}
		try {
			ApiClient.post("share", form);
		} catch (ApiClient.ApiException e) {
			// Failures are only logged; the call is not retried and the user is not told.
			LogUtil.log("share", e.getMessage());
		}
	}
}
