/*
 * Fetches one page of demands from the "demandlist" API using the activity's current filters and
 * paging state, then merges the page into resultList on the main thread. doInBackground returns
 * either the API's answer or the error message, and onPostExecute tells them apart by type. Pages
 * are appended unless reloadPending asks for a fresh list, and the last item's nid becomes the
 * offset for the next request. The adapter is created with the first page and only notified after
 * that.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.bravezo.shoufangbao.greendao.data.AllDemand;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public class SearchResultTask extends AsyncTask<String, Void, Object> {

	/**
	 * Number of items asked for per request; it is sent as "pagesize".
	 */
	static final int PAGE_SIZE = 10;

	private final SearchCustomActivity activity;

	public SearchResultTask(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(String... params) {
		// The activity's tab values and paging fields are read on the worker thread and sent as
		// strings.
		Map<String, String> form = CustomerForm.create();
		form.put("cityid", String.valueOf(activity.cityId));
		form.put("areaid", String.valueOf(activity.areaTab.getValue()));
		form.put("btype", String.valueOf(activity.typeTab.getValue()));
		form.put("price", String.valueOf(activity.priceTab.getValue()));
		form.put("ttype", String.valueOf(activity.saleTab.getValue()));
		form.put("offset", String.valueOf(activity.offset));
		form.put("page", String.valueOf(activity.pageNumber));
		form.put("pagesize", String.valueOf(PAGE_SIZE));
		try {
			// Only a JSONObject answer is treated as data in onPostExecute; any other type is
			// shown as a message.
			return ApiClient.post("demandlist", form);
		} catch (ApiClient.ApiException e) {
			// A failure becomes its message, a String, which onPostExecute shows through
			// showMessage.
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(Object answer) {
		// The progress bar and pull-to-refresh are ended first, so they also stop when the request
		// fails.
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshListView.onRefreshComplete();
		if (!(answer instanceof JSONObject)) {
			CommonUtils.showMessage(activity, String.valueOf(answer));
			return;
		}
		// A requested reload or the very first answer starts a new list; otherwise the page is
		// appended to the old one.
		if (activity.reloadPending || activity.resultList == null) {
			activity.resultList = new ArrayList();
			activity.reloadPending = false;
		}
		JSONObject json = (JSONObject) answer;
		JSONArray list = json.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			AllDemand demand = readDemand(list.optJSONObject(i));
			activity.resultList.add(demand);
			// After the loop, offset holds the nid of the page's last item. An empty or missing
			// "list" leaves offset unchanged.
			activity.offset = demand.getNid();
		}
		activity.totalCount = json.optInt("total");
		activity.totalText.setText("共" + activity.totalCount + "条需求");
		// Example: with a total of 25 and 10 per page, this is false after 10 and 20 items and
		// true at 25. Pulling then only works from the start, so no further pages are requested.
		activity.noMoreData = activity.resultList.size() >= activity.totalCount;
		if (activity.noMoreData) {
			activity.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			// The "all loaded" notice is held back on the first load and whenever pageNumber is 1
			// or less.
			if (!activity.firstLoad && activity.pageNumber > 1) {
				CommonUtils.showMessage(activity, "已经加载全部需求");
			}
		}
		activity.firstLoad = false;
		// A ListView with headers wraps its adapter in a HeaderViewListAdapter. It is unwrapped so
		// that an existing SearchCustomAdapter is found and notified instead of being replaced.
		ListAdapter adapter = activity.listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof SearchCustomAdapter) {
			((SearchCustomAdapter) adapter).notifyDataSetChanged();
		} else {
			activity.listView.setAdapter(new SearchCustomAdapter(activity));
		}
	}

	/**
	 * Missing keys take the org.json opt defaults (0 for numbers, empty text for strings), so a
	 * partial item never throws.
	 */
	static AllDemand readDemand(JSONObject json) {
		AllDemand demand = new AllDemand();
		demand.setNid(json.optInt("nid"));
		demand.setUid(json.optInt("uid"));
		demand.setRealname(json.optString("realname"));
		demand.setFace(json.optString("face"));
		demand.setMobile(json.optString("mobile"));
		demand.setCityid(json.optInt("cityid"));
		demand.setDistrict(json.optInt("district"));
		demand.setAddr(json.optString("addr"));
		demand.setTitle(json.optString("title"));
		demand.setBtype(json.optInt("btype"));
		demand.setHtype(json.optInt("htype"));
		demand.setTtype(json.optInt("ttype"));
		demand.setPrice(json.optInt("price"));
		demand.setSize(json.optInt("size"));
		demand.setLayout(json.optString("layout"));
		demand.setRemark(json.optString("remark"));
		demand.setStatus(json.optInt("status"));
		demand.setCtime(json.optLong("ctime"));
		demand.setCollect(json.optInt("collect"));
		return demand;
	}
}
