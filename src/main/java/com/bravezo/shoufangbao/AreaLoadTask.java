/*
 * Posts the city id to "areas" on a background thread, then on the main thread fills
 * SelectAreaActivity's areas and circles lists and asks it to show them. doInBackground returns
 * either the JSONArray or an error message, and onPostExecute tells the two apart by type.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Loads a city's areas with their business circles (`areas`) into SelectAreaActivity. */
public class AreaLoadTask extends AsyncTask<String, Void, Object> {

	private final SelectAreaActivity activity;

	public AreaLoadTask(SelectAreaActivity activity) {
		this.activity = activity;
	}

	/** The server's areas, or the message of its failure. */
	@Override
	protected Object doInBackground(String... cityId) {
		Map<String, String> form = new HashMap<String, String>();
		// execute must get at least one argument; only cityId[0] is read.
		form.put("cityid", cityId[0]);
		try {
			return ApiClient.post("areas", form);
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		// Any answer that is not an array, including a message string, is shown as text with the
		// progress bar hidden; String.valueOf prints a null answer as "null".
		if (!(answer instanceof JSONArray)) {
			activity.progressBar.setVisibility(android.view.View.GONE);
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		JSONArray list = (JSONArray) answer;
		// areas and circles stay parallel: entry i of circles holds area i's circles, so each pass
		// appends to both lists.
		for (int i = 0; i < list.length(); i++) {
			JSONObject area = list.optJSONObject(i);
			activity.areas.add(row("areaid", area.optInt("areaid"), area.optString("areaname")));
			List<Map<String, Object>> circles = new ArrayList<Map<String, Object>>();
			JSONArray items = area.optJSONArray("circles");
			// A missing "circles" array leaves an empty list, which keeps the two lists aligned.
			for (int j = 0; items != null && j < items.length(); j++) {
				JSONObject circle = items.optJSONObject(j);
				circles.add(row("businessid", circle.optInt("businessid"), circle.optString("businessname")));
			}
			activity.circles.add(circles);
		}
		activity.showAreas();
	}

	/**
	 * Builds one list row with the id under the given key and the name under "name", for example
	 * {"areaid": 3, "name": …}.
	 */
	private static Map<String, Object> row(String idKey, int id, String name) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put(idKey, id);
		row.put("name", name);
		return row;
	}
}
