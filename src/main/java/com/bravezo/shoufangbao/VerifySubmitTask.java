package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends CenterEditActivity's core profile (updateprofile). Parameters, in CenterEditActivity's
 * order: uid, name, project, bankCard, idkey, cityId, city, areaId, area, businessId, business. On
 * success the current User takes the values, is saved, and the screen closes.
 */
public class VerifySubmitTask extends AsyncTask<String, Void, String> {

	private final CenterEditActivity activity;
	private String[] values;

	public VerifySubmitTask(CenterEditActivity activity) {
		this.activity = activity;
	}

	/** Null on success, else the failure's message. */
	@Override
	protected String doInBackground(String... params) {
		values = params.clone();
		// no city picked: the user's own city goes up with the user's city id
		if (values[6] == null) {
			values[6] = User.currentUser().residecity;
		}
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", values[0]);
		form.put("realname", values[1]);
		form.put("project", values[2]);
		form.put("bankcard", values[3]);
		form.put("idkey", values[4]);
		form.put("cityid", values[5]);
		form.put("city", values[6]);
		form.put("areaid", values[7]);
		form.put("areaname", values[8]);
		form.put("businessid", values[9]);
		form.put("businessname", values[10]);
		try {
			ApiClient.post("updateprofile", form);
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
