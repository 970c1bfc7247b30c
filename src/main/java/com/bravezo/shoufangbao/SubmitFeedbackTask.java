/*
 * Posts the feedback text for the current user off the UI thread. Back on the UI thread it either
 * toasts the error or thanks the user and closes the feedback screen.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class SubmitFeedbackTask extends AsyncTask<String, Void, String> {

	private final SugActivity activity;

	public SubmitFeedbackTask(SugActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... content) {
		User user = User.currentUser();
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
		// Only the first argument is sent, so execute() must be given the feedback text.
		form.put("content", content[0]);
		try {
			ApiClient.post("feedback", form);
			// A null result means success, and any other value is the error message that
			// onPostExecute shows.
			return null;
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String failure) {
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
