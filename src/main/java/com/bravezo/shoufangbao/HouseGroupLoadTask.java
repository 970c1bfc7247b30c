/*
 * Fetches the house groups off the main thread. On the main thread it hides the progress bar, then
 * either shows the failure text or replaces activity.groups and installs a new adapter.
 * FenXiaoCityLoadTask also uses the static answer helper.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HouseGroupLoadTask extends AsyncTask<Void, Void, Object> {

	private final HouseGroupActivity activity;

	public HouseGroupLoadTask(HouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return answer("housegroups", new HashMap<String, String>());
	}

	/** The server's answer to the action, or the message of its failure. */
	static Object answer(String action, Map<String, String> form) {
		try {
			return ApiClient.post(action, form);
		} catch (ApiClient.ApiException e) {
			// Returning the message instead of throwing lets callers detect failure by type, since
			// anything that is not the expected JSON is shown as text.
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		// The bar is hidden on both success and failure.
		activity.progressBar.setVisibility(View.GONE);
		if (!(answer instanceof JSONArray)) {
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		JSONArray list = (JSONArray) answer;
		// A new list replaces the old one, so reloading never duplicates rows.
		activity.groups = new ArrayList();
		for (int i = 0; i < list.length(); i++) {
			activity.groups.add(list.optJSONObject(i));
		}
		activity.adapter = new HouseGroupAdapter(activity);
		activity.listView.setAdapter(activity.adapter);
	}
}
