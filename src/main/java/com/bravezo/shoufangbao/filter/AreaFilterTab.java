/*
 * The 区域 filter. It starts with 不限 (0), then loads the areas of the current user's city in the
 * background and appends each one as an option with its areaid.
 */
package com.bravezo.shoufangbao.filter;

import android.content.Context;
import android.os.AsyncTask;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AreaFilterTab extends FilterTab {

	public AreaFilterTab(Context context) {
		super(context, "区域", 0);
		addOption("不限", 0);
		new AsyncTask<Integer, Void, Object>() {
			@Override
			protected Object doInBackground(Integer... cityId) {
				Map<String, String> form = new HashMap<String, String>();
				form.put("cityid", String.valueOf(cityId[0]));
				try {
					return ApiClient.post("areas", form);
				} catch (ApiClient.ApiException e) {
					return null;
				}
			}

			// A failed post gives null, and any answer that is not a JSONArray is ignored; in both
			// cases the tab holds only 不限.
			@Override
			protected void onPostExecute(Object answer) {
				if (answer instanceof JSONArray) {
					JSONArray areas = (JSONArray) answer;
					for (int i = 0; i < areas.length(); i++) {
						JSONObject area = areas.optJSONObject(i);
						addOption(area.optString("areaname"), area.optInt("areaid"));
					}
				}
			}
		}.execute(User.currentUser().cityid);
	}
}
