package com.bravezo.shoufangbao;

import android.os.AsyncTask;

import com.bravezo.shoufangbao.greendao.data.City;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/** Loads the distribution cities (`fenxiao_cities`) into FenXiaoCityActivity's list. */
public class CityLoadTask2 extends AsyncTask<Void, Void, Object> {

	private final FenXiaoCityActivity activity;

	public CityLoadTask2(FenXiaoCityActivity activity) {
		this.activity = activity;
	}

	/** The server's cities, or the message of its failure. */
	@Override
	protected Object doInBackground(Void... params) {
		try {
			return ApiClient.post("fenxiao_cities", new HashMap<String, String>());
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		if (!(answer instanceof JSONArray)) {
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		JSONArray list = (JSONArray) answer;
		for (int i = 0; i < list.length(); i++) {
			JSONObject city = list.optJSONObject(i);
			activity.cities.add(new City(city.optString("name"), city.optString("pinyi")));
		}
		activity.cityAdapter = new CityAdapter(activity);
		activity.cityList.setAdapter(activity.cityAdapter);
	}
}
