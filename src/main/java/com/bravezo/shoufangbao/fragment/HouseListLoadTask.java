/*
 * Fetches up to 50 houses of the fragment's kind for the signed-in user's city on a background
 * thread, then fills the fragment's list on the main thread. doInBackground posts "house_list" and
 * maps each row through readHouse; any exception sets error and returns null, which onPostExecute
 * reads as failure and shows as a message.
 */
package com.bravezo.shoufangbao.fragment;

import android.os.AsyncTask;

import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HouseListLoadTask extends AsyncTask<Void, Void, ArrayList<DailyNewAdd>> {

	private final HouseListFragment fragment;
	/**
	 * Set only in doInBackground's catch and read only when onPostExecute gets null; AsyncTask
	 * runs the two in that order.
	 */
	private String error;

	public HouseListLoadTask(HouseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected ArrayList<DailyNewAdd> doInBackground(Void... params) {
		User user = User.currentUser();
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(user.uid));
		form.put("idkey", user.idkey);
		form.put("kind", fragment.kind());
		form.put("cityid", String.valueOf(user.cityid));
		form.put("pagesize", "50");
		try {
			// The cast expects the response data to be a JSON array; any other shape throws
			// ClassCastException and ends in the catch below.
			JSONArray rows = (JSONArray) ApiClient.post("house_list", form);
			ArrayList<DailyNewAdd> houses = new ArrayList<DailyNewAdd>();
			for (int i = 0; i < rows.length(); i++) {
				houses.add(readHouse(rows.getJSONObject(i)));
			}
			return houses;
		} catch (Exception e) {
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ArrayList<DailyNewAdd> result) {
		// The fragment may have been detached while the request ran; then it has no activity to
		// show anything in, so the result is dropped.
		if (!fragment.isAdded()) {
			return;
		}
		if (result == null) {
			CommonUtils.showMessage(fragment.getActivity(), error);
			return;
		}
		// Clearing first makes every load replace the shown list instead of appending to it.
		fragment.houses.clear();
		fragment.houses.addAll(result);
		fragment.adapter.notifyDataSetChanged();
	}

	/**
	 * Missing keys read as 0 or an empty string through the opt getters, except ttype, which
	 * defaults to 1.
	 */
	public static DailyNewAdd readHouse(JSONObject json) {
		DailyNewAdd house = new DailyNewAdd();
		house.setId(json.optLong("id"));
		house.setUid(json.optInt("uid"));
		house.setTitle(json.optString("title"));
		house.setAddr(json.optString("addr"));
		house.setCtime(json.optLong("ctime"));
		house.setTtype(json.optInt("ttype", 1));
		house.setPrice(json.optInt("price"));
		house.setSize(json.optInt("size"));
		house.setLayout(json.optString("layout"));
		house.setCollect(json.optInt("collect"));
		house.setCommission(json.optString("commission"));
		house.setAddress(json.optString("address"));
		house.setDetails(json.optString("details"));
		house.setUrl(json.optString("url"));
		house.setMobile(json.optString("mobile"));
		return house;
	}
}
