/*
 * Reports a share of the activity's url for the current user through PostShareRunnable.post,
 * passing null as the last argument, on whatever thread runs it.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.User;

public class ShareCompleteTask implements Runnable {

	private final UrlShowActivity activity;

	public ShareCompleteTask(UrlShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PostShareRunnable.post(User.currentUser(), activity.url, null);
	}
}
