/*
 * Claims the task reward for the current user by posting to taskreward in the background. On the
 * UI thread, a JSONObject answer updates the stored user's extcredits and shows the done dialog.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SubmitTaskRewardTask extends AsyncTask<String, Void, Object> {

	private final NewTaskActivity activity;

	public SubmitTaskRewardTask(NewTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(String... params) {
		User user = User.currentUser();
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
		try {
			return ApiClient.post("taskreward", form);
		} catch (ApiClient.ApiException e) {
			// The message becomes the result itself, so onPostExecute tells success from failure
			// by type rather than by null.
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		// Any answer that is not a JSONObject, whether an error message or other data, is toasted
		// as its string form.
		if (!(answer instanceof JSONObject)) {
			Toast.makeText(activity, String.valueOf(answer), Toast.LENGTH_SHORT).show();
			return;
		}
		User user = User.currentUser();
		// If the answer lacks extcredits, the current value is kept; for example, a stored 120
		// stays 120.
		user.extcredits = ((JSONObject) answer).optString("extcredits", user.extcredits);
		User.saveUserFromCenter(user);
		activity.doneDialog.show();
	}
}
