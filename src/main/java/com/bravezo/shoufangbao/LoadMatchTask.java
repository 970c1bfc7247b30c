/*
 * Asks the server for listings that match the customer open on CustomMatchActivity. The form sends
 * the customer's size, layout and price bands plus the three static filter flags. A failure comes
 * back as its message string and is shown, leaving an empty list, so the adapter and hint still
 * update.
 */
package com.bravezo.shoufangbao;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.fragment.HouseListLoadTask;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Map;

public class LoadMatchTask extends AsyncTask<Void, Void, Object> {

	private final CustomMatchActivity activity;

	public LoadMatchTask(CustomMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, null, "正在匹配...");
	}

	@Override
	protected Object doInBackground(Void... params) {
		Map<String, String> form = CustomerForm.create();
		Integer cityId = activity.custom.getCityid();
		// A null, zero or negative city id falls back to the signed-in user's city.
		form.put("cityid", String.valueOf(cityId == null || cityId <= 0 ? User.currentUser().cityid : cityId));
		// String.valueOf sends the text "null" for an unset band.
		form.put("size", String.valueOf(activity.custom.getSize()));
		form.put("layout", String.valueOf(activity.custom.getLayout()));
		form.put("price", String.valueOf(activity.custom.getPrice()));
		form.put("sizeflag", CustomMatchActivity.filterSizeValue);
		form.put("layoutflag", CustomMatchActivity.filterLayoutValue);
		form.put("priceflag", CustomMatchActivity.filterPriceValue);
		try {
			return ApiClient.post("housematch", form);
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		activity.progressDialog.dismiss();
		// The list is new on every run, so results from an earlier filter never linger.
		// MatchListAdapter reads this field from the activity.
		activity.matchedList = new ArrayList();
		if (answer instanceof JSONArray) {
			JSONArray list = (JSONArray) answer;
			for (int i = 0; i < list.length(); i++) {
				activity.matchedList.add(HouseListLoadTask.readHouse(list.optJSONObject(i)));
			}
		} else {
			CommonUtils.showMessage(activity, String.valueOf(answer));
		}
		activity.matchAdapter = new MatchListAdapter(activity);
		activity.listView.setAdapter(activity.matchAdapter);
		activity.hintText.setVisibility(activity.matchedList.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
