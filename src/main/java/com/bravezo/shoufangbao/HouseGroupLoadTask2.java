package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.greendao.data.UserHouseGroup;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Loads the user's house-viewing group sign-ups (`myhousegroups`) into MyHouseGroupActivity. */
public class HouseGroupLoadTask2 extends AsyncTask<Void, Void, Object> {

	private final MyHouseGroupActivity activity;

	public HouseGroupLoadTask2(MyHouseGroupActivity activity) {
		this.activity = activity;
	}

	/** The server's sign-ups of the user, or the message of its failure. */
	@Override
	protected Object doInBackground(Void... params) {
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(User.currentUser().uid));
		try {
			return ApiClient.post("myhousegroups", form);
		} catch (ApiClient.ApiException e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		if (activity.firstLoad) {
			activity.progressBar.setVisibility(View.GONE);
		}
		activity.refreshList.onRefreshComplete();
		if (!(answer instanceof JSONArray)) {
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		JSONArray list = (JSONArray) answer;
		activity.groups = new ArrayList();
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			UserHouseGroup group = new UserHouseGroup();
			group.uid = item.optInt("uid");
			group.hgid = item.optInt("hgid");
			group.name = item.optString("name");
			group.title = item.optString("title");
			group.ctime = item.optLong("ctime");
			group.remark = item.optString("remark");
			group.telphone = item.optString("telphone");
			group.peoplenum = item.optString("peoplenum");
			group.status = item.optInt("status");
			activity.groups.add(group);
		}
		activity.groupAdapter = new HouseGroupAdapter2(activity);
		activity.listView.setAdapter(activity.groupAdapter);
	}
}
