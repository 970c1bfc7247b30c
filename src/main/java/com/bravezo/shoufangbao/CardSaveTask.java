/*
 * Sends the card editor's values to "updateprofile" and, on success, copies them into the current
 * User, saves it and closes the editor. The form is built in the constructor on the calling
 * thread, so it captures the activity's fields at that moment. doInBackground only posts the form
 * and returns null or the error message.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/** No city picked sends the user's own city. */
public class CardSaveTask extends AsyncTask<Void, Void, String> {

	private final MyCardEditActivity activity;
	private final Map<String, String> form = new HashMap<String, String>();

	public CardSaveTask(MyCardEditActivity activity) {
		this.activity = activity;
		User user = User.currentUser();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
		form.put("qq", activity.qqText);
		form.put("weixin", activity.weixinText);
		form.put("project", activity.projectText);
		form.put("duty", activity.dutyText);
		form.put("declaration", activity.declarationText);
		// Numeric ids are sent as decimal strings.
		form.put("cityid", String.valueOf(activity.cityId));
		form.put("city", activity.city == null ? user.residecity : activity.city);
		form.put("areaid", String.valueOf(activity.areaId));
		form.put("areaname", activity.areaName);
		form.put("businessid", String.valueOf(activity.businessId));
		form.put("businessname", activity.businessName);
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			ApiClient.post("updateprofile", form);
			return null;
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String failure) {
		// On failure a toast is shown, and both the user and the editor are left as they were.
		if (failure != null) {
			Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
			return;
		}
		// The user is updated from the form that was sent, so the stored city matches what the
		// server got, including the residecity fallback.
		User user = User.currentUser();
		user.qqnum = form.get("qq");
		user.weixin = form.get("weixin");
		user.project = form.get("project");
		user.duty = form.get("duty");
		user.declaration = form.get("declaration");
		user.cityid = activity.cityId;
		user.residecity = form.get("city");
		user.areaid = activity.areaId;
		user.areaName = activity.areaName;
		user.businessId = activity.businessId;
		user.businessCircle = activity.businessName;
		// Saves the updated user before the editor is closed.
		User.saveUserFromCenter(user);
		Toast.makeText(activity, "名片已保存", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
