/*
 * Fetches the distribution cities off the main thread through HouseGroupLoadTask.answer. Back on
 * the main thread, it appends a City for each entry to activity.cities and installs a new
 * CityAdapter on cityList.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;

import com.bravezo.shoufangbao.greendao.data.City;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

public class FenXiaoCityLoadTask extends AsyncTask<Void, Void, Object> {

	private final FenXiaoCityActivity activity;

	public FenXiaoCityLoadTask(FenXiaoCityActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return HouseGroupLoadTask.answer("fenxiao_cities", new HashMap<String, String>());
	}

	@Override
	protected void onPostExecute(Object answer) {
		// Any answer that is not an array is shown as text and leaves the list without an adapter.
		// This includes the failure message, which answer returns as a String.
		if (!(answer instanceof JSONArray)) {
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		JSONArray list = (JSONArray) answer;
		for (int i = 0; i < list.length(); i++) {
			JSONObject city = list.optJSONObject(i);
			// Each entry's name and pinyi keys become a City, which is appended to the existing
			// list rather than replacing it.
			activity.cities.add(new City(city.optString("name"), city.optString("pinyi")));
		}
		activity.cityAdapter = new CityAdapter(activity);
		activity.cityList.setAdapter(activity.cityAdapter);
	}
}
