/*
 * Fetches the city list from the server off the UI thread and keeps only the cities whose ids are
 * in the activity's cityCodes. Each kept city gets a one-character sort letter taken from its
 * name's pinyin. On the UI thread, the result is sorted and handed to a new CityListAdapter. Any
 * failure is returned as a message string, and onPostExecute tells success from failure by the
 * result's type.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bravezo.shoufangbao.greendao.data.CenterCity;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.PinyinHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Lists the cities among cityCodes; a name whose pinyin starts with no letter goes under "#". */
public class CityLoadTask extends AsyncTask<String, Void, Object> {

	private final CenterCityActivity activity;

	public CityLoadTask(CenterCityActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(String... params) {
		// The request is authenticated with the current user's uid and idkey.
		User user = User.currentUser();
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
		try {
			JSONArray list = (JSONArray) ApiClient.post("cities", form);
			PinyinHelper pinyin = new PinyinHelper();
			ArrayList<CenterCity> cities = new ArrayList<CenterCity>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				int id = item.optInt("id");
				// Every id is checked against every allowed code. A city is added once for each
				// code that matches its id.
				for (int code : activity.cityCodes) {
					if (code == id) {
						CenterCity city = new CenterCity();
						city.setId(id);
						city.setName(item.optString("name"));
						String letter = pinyin.getPinyin(city.getName()).toUpperCase();
						// Example: pinyin "beijing" becomes "BEIJING", so the letter is "B". An
						// empty pinyin, or one that starts with a digit or symbol, gets "#".
						city.setSortLetter(letter.length() > 0 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z'
								? letter.substring(0, 1) : "#");
						cities.add(city);
					}
				}
			}
			return cities;
		} catch (ApiClient.ApiException e) {
			// The server's own error text is shown to the user as it is.
			return e.getMessage();
		} catch (Exception e) {
			// Any other failure, such as a response that is not a JSONArray or bad JSON, produces
			// a fixed message instead.
			return "城市加载失败";
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		User user = User.currentUser();
		// The hint is updated whether or not loading succeeded.
		activity.hintText.setText(user.residecity);
		// A String here is an error message, never a city list.
		if (!(result instanceof ArrayList)) {
			Toast.makeText(activity, String.valueOf(result), Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList cities = (ArrayList) result;
		activity.cityComparator = new CitySortComparator();
		// Sorting must happen before the adapter is attached, because its letter headers assume
		// each letter forms one contiguous run.
		Collections.sort(cities, activity.cityComparator);
		activity.cities = cities;
		activity.cityAdapter = new CityListAdapter(activity);
		activity.cityList.setAdapter(activity.cityAdapter);
	}
}
