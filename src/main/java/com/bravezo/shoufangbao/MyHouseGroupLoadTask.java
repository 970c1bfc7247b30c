/*
 * Fetches the current user's house groups off the main thread. On the main thread it then ends the
 * pull-to-refresh and the first-load spinner, and rebuilds activity.groups and a new adapter from
 * the JSON array. Any result from HouseGroupLoadTask.answer that is not a JSONArray is shown to
 * the user as a message, and the old list stays in place.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.greendao.data.UserHouseGroup;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyHouseGroupLoadTask extends AsyncTask<Void, Void, Object> {

	private final MyHouseGroupActivity activity;

	public MyHouseGroupLoadTask(MyHouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Void... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(User.currentUser().uid));
		return HouseGroupLoadTask.answer("myhousegroups", form);
	}

	@Override
	protected void onPostExecute(Object answer) {
		if (activity.firstLoad) {
			activity.progressBar.setVisibility(View.GONE);
		}
		activity.refreshList.onRefreshComplete();
		// Non-array results, null included, are displayed through String.valueOf, so a null result
		// shows as "null".
		if (!(answer instanceof JSONArray)) {
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		JSONArray list = (JSONArray) answer;
		activity.groups = new ArrayList();
		for (int i = 0; i < list.length(); i++) {
			// optString returns an empty string for a missing key, so an absent field shows as
			// blank text.
			JSONObject item = list.optJSONObject(i);
			UserHouseGroup group = new UserHouseGroup();
			group.name = item.optString("name");
			group.title = item.optString("title");
			group.telphone = item.optString("telphone");
			group.peoplenum = item.optString("peoplenum");
			activity.groups.add(group);
		}
		activity.groupAdapter = new MyHouseGroupAdapter(activity);
		activity.listView.setAdapter(activity.groupAdapter);
	}
}
