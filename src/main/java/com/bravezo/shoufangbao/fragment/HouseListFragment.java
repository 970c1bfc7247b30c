/*
 * Base for a house list whose kind() names the list to show. The view holds a ListView over houses
 * through DailyNewAddAdapter, with an empty view. Each onResume runs HouseListLoadTask for this
 * fragment, so the list is loaded again every time it is shown. A row click opens
 * SearchHouseDetailActivity with that house as "dailynewadd".
 */
package com.bravezo.shoufangbao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.SearchHouseDetailActivity;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;

import java.util.ArrayList;

public abstract class HouseListFragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView listView;
	/**
	 * The adapter reads this same list, and onItemClick indexes into it by row position.
	 */
	ArrayList<DailyNewAdd> houses = new ArrayList<DailyNewAdd>();
	DailyNewAddAdapter adapter;

	abstract String kind();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_houselist, container, false);
		listView = (ListView) view.findViewById(R.id.houselist_list);
		adapter = new DailyNewAddAdapter(getActivity(), houses);
		listView.setAdapter(adapter);
		listView.setEmptyView(view.findViewById(R.id.houselist_empty));
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		new HouseListLoadTask(this).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), SearchHouseDetailActivity.class);
		intent.putExtra("dailynewadd", houses.get(position));
		startActivity(intent);
	}
}
