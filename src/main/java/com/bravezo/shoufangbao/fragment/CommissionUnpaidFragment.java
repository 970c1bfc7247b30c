/*
 * Loads the user's commission records from "commission_list" and shows them. reload() posts the
 * uid and paid() in the background and builds a Commission from each JSON object. On the main
 * thread it then replaces the contents of the shared list that the adapter reads. Subclasses
 * change which list is shown only through paid().
 */
package com.bravezo.shoufangbao.fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.greendao.data.Commission;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

public class CommissionUnpaidFragment extends Fragment {

	/**
	 * The same list instance serves for the fragment's whole life. The adapter holds it, so it is
	 * cleared and refilled, never replaced.
	 */
	private final List<Commission> commissions = new ArrayList<Commission>();
	private CommissionAdapter adapter;

	/** 0 for the unpaid list, 1 for the paid one. */
	protected int paid() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_commissionlist, container, false);
		adapter = new CommissionAdapter(getActivity(), commissions);
		((ListView) view.findViewById(R.id.commissionlist_list)).setAdapter(adapter);
		reload();
		return view;
	}

	public void reload() {
		new AsyncTask<Void, Void, List<Commission>>() {
			private String error;

			@Override
			protected List<Commission> doInBackground(Void... params) {
				Map<String, String> form = new HashMap<String, String>();
				form.put("uid", String.valueOf(User.currentUser().uid));
				form.put("paid", String.valueOf(paid()));
				try {
					// Any error lands in the catch and keeps its message: a failed post, an answer
					// that is not an array, or bad JSON.
					JSONArray array = (JSONArray) ApiClient.post("commission_list", form);
					List<Commission> list = new ArrayList<Commission>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.getJSONObject(i);
						Commission commission = new Commission();
						commission.time = json.optLong("time");
						// A missing money value shows as "0".
						commission.money = json.optString("money", "0");
						commission.typedes = json.optString("typedes");
						commission.status = json.optInt("status");
						list.add(commission);
					}
					return list;
				} catch (Exception e) {
					error = e.getMessage();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<Commission> list) {
				if (list == null) {
					// The fragment may be detached by the time the load ends; in that case the
					// message is dropped.
					if (getActivity() != null) {
						CommonUtils.showMessage(getActivity(), error);
					}
					return;
				}
				commissions.clear();
				commissions.addAll(list);
				// reload() is public and can finish before onCreateView has made the adapter.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}.execute();
	}
}
