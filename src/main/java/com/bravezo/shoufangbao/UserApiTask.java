/*
 * Base class for a background post of one action. The constructor puts the current user's uid and
 * idkey in form, and subclasses add their own fields before execute(). doInBackground posts the
 * form and keeps any ApiException in error; onPostExecute then calls failed() or done() depending
 * on it.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.os.AsyncTask;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One server action in the background, sent with the user's uid and idkey: done() gets the
 * answer's data on the main thread, a refusal is shown as a message.
 */
public abstract class UserApiTask extends AsyncTask<Void, Void, Object> {

	protected final Context context;
	private final String action;
	public final Map<String, String> form = new HashMap<String, String>();
	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask orders the two, so the
	 * main thread sees the value.
	 */
	private ApiClient.ApiException error;

	public UserApiTask(Context context, String action) {
		this.context = context;
		this.action = action;
		User user = User.currentUser();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return ApiClient.post(action, form);
		} catch (ApiClient.ApiException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object data) {
		if (error != null) {
			failed(error);
		} else {
			done(data);
		}
	}

	/**
	 * Subclasses can override this to tidy their UI first and then call super to show the message.
	 */
	protected void failed(ApiClient.ApiException e) {
		CommonUtils.showMessage(context, e.getMessage());
	}

	protected abstract void done(Object data);
}
