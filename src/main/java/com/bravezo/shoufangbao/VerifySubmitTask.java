/*
 * Sends the "updateprofile" form. On success it copies the sent values into the current user,
 * saves the user and closes CenterEditActivity. The params are positional and are matched to
 * FIELDS by index.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class VerifySubmitTask extends AsyncTask<String, Void, String> {

	/** The form fields of the parameters, in CenterEditActivity's order. */
	static final String[] FIELDS = { "uid", "realname", "project", "bankcard", "idkey", "cityid", "city", "areaid",
			"areaname", "businessid", "businessname" };

	private final CenterEditActivity activity;
	/**
	 * Holds the sent values for onPostExecute. params is cloned, so filling in the city does not
	 * change the caller's array.
	 */
	private String[] values;

	public VerifySubmitTask(CenterEditActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		values = params.clone();
		// no city picked: the user's own city goes up with the user's city id
		if (values[6] == null) {
			values[6] = User.currentUser().residecity;
		}
		Map<String, String> form = new HashMap<String, String>();
		// Position i of the params becomes field FIELDS[i]; for example params[5] is sent as
		// "cityid".
		for (int i = 0; i < FIELDS.length; i++) {
			form.put(FIELDS[i], values[i]);
		}
		try {
			ApiClient.post("updateprofile", form);
			return null;
		} catch (ApiClient.ApiException e) {
			// Returns the message instead of null; onPostExecute treats any non-null result as the
			// failure text.
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String failure) {
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		// Indexes follow FIELDS. uid (0) and idkey (4) are only sent and never copied back, and
		// cityid, areaid and businessid are parsed to int.
		User user = User.currentUser();
		user.realname = values[1];
		user.project = values[2];
		user.cardnum = values[3];
		user.cityid = Integer.parseInt(values[5]);
		user.residecity = values[6];
		user.areaid = Integer.parseInt(values[7]);
		user.areaName = values[8];
		user.businessId = Integer.parseInt(values[9]);
		user.businessCircle = values[10];
		User.saveUserFromCenter(user);
		Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
