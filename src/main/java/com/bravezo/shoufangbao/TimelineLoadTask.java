/*
 * Loads a customer's follow-ups from the followlist API and rebuilds the timeline, with no request
 * made for a customer whose cid is not positive. On the UI thread the answer becomes a new
 * followList of CustomFollow objects; on failure a message is shown and the list stays empty.
 * Either way the list is sorted, padded with placeholders, and set on a new TimeLineAdapter.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;

import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public class TimelineLoadTask extends AsyncTask<String, Void, Object> {

	private final TimeLineActivity activity;

	public TimelineLoadTask(TimeLineActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(String... params) {
		Integer cid = activity.customData.getCid();
		if (cid == null || cid <= 0) {
			// The empty array takes the normal success path, so a customer not yet saved still
			// gets the sort, the placeholders and an adapter.
			return new JSONArray();
		}
		Map<String, String> form = CustomerForm.create();
		form.put("cid", String.valueOf(cid));
		try {
			return ApiClient.post("followlist", form);
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		// A fresh list replaces the old one, so the adapter and the click listeners see only this
		// load's items.
		activity.followList = new ArrayList();
		if (answer instanceof JSONArray) {
			JSONArray list = (JSONArray) answer;
			for (int i = 0; i < list.length(); i++) {
				JSONObject json = list.optJSONObject(i);
				CustomFollow follow = new CustomFollow();
				// cfid also becomes the local id, which makes every loaded follow pass the id
				// checks in the click and long-click listeners.
				follow.setId(json.optLong("cfid"));
				follow.setCfid(json.optInt("cfid"));
				follow.setUid(json.optInt("uid"));
				follow.setCid(json.optInt("cid"));
				follow.setContent(json.optString("content"));
				// A missing type defaults to 1, the ordinary follow-up type.
				follow.setType(json.optInt("type", 1));
				follow.setCreateTime(json.optLong("ctime"));
				follow.setUpdateTime(json.optLong("utime"));
				activity.followList.add(follow);
			}
		} else {
			CommonUtils.showMessage(activity, String.valueOf(answer));
		}
		// These steps also run after a failure, so the screen always ends up with an adapter.
		activity.sortByCreateTime(activity.followList);
		activity.fillPlaceholders(true);
		activity.adapter = new TimeLineAdapter(activity.context, activity.followList);
		activity.listView.setAdapter(activity.adapter);
	}
}
