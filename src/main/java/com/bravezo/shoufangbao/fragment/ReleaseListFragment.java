/*
 * Base list of the user's own entered houses, filtered by the state a subclass returns. Each
 * onResume posts "house_mine" with that state through UserApiTask and rebuilds two parallel lists,
 * houses and their display titles; the adapter shows titles and a tap opens
 * EntryHouseSourceActivity with the matching house as "eh".
 */
package com.bravezo.shoufangbao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravezo.shoufangbao.UserApiTask;
import com.bravezo.shoufangbao.EntryHouseSourceActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.greendao.data.MyEntryHouse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public abstract class ReleaseListFragment extends Fragment implements AdapterView.OnItemClickListener {

	ListView listView;
	/**
	 * Parallel to titles: title i describes house i, which is how a tapped row finds its house.
	 */
	final ArrayList<MyEntryHouse> houses = new ArrayList<MyEntryHouse>();
	final ArrayList<String> titles = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	/**
	 * Sent as the "state" field; PublishedListFragment returns 1.
	 */
	abstract int state();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_houselist, container, false);
		listView = (ListView) view.findViewById(R.id.houselist_list);
		adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_release, titles);
		listView.setAdapter(adapter);
		// Shown while titles is empty, including before the first response arrives.
		listView.setEmptyView(view.findViewById(R.id.houselist_empty));
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every resume, so houses edited in EntryHouseSourceActivity show their new
		// values on return.
		UserApiTask task = new UserApiTask(getActivity(), "house_mine") {
			@Override
			protected void done(Object data) {
				// The response may arrive after the fragment is detached; the lists are then left
				// alone.
				if (!isAdded()) {
					return;
				}
				houses.clear();
				titles.clear();
				JSONArray rows = (JSONArray) data;
				for (int i = 0; i < rows.length(); i++) {
					MyEntryHouse house = readHouse(rows.optJSONObject(i));
					houses.add(house);
					// The unit follows ttype: title "A", price 120 and ttype 1 give "A  120万元";
					// any other ttype gives "A  120元/月".
					titles.add(house.getTitle() + "  " + house.getPrice() + (house.getTtype() == 1 ? "万元" : "元/月"));
				}
				adapter.notifyDataSetChanged();
			}
		};
		// Must be put before execute so it goes out with the request.
		task.form.put("state", String.valueOf(state()));
		task.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), EntryHouseSourceActivity.class);
		intent.putExtra("eh", houses.get(position));
		startActivity(intent);
	}

	/**
	 * Missing keys read as 0 or an empty string, except btype, ttype and htype, which default to
	 * 1.
	 */
	static MyEntryHouse readHouse(JSONObject json) {
		MyEntryHouse house = new MyEntryHouse();
		house.setId(json.optLong("id"));
		house.setCityid(json.optInt("cityid"));
		house.setAreaid(json.optInt("areaid"));
		house.setAid(json.optInt("aid"));
		house.setAddr(json.optString("addr"));
		house.setTitle(json.optString("title"));
		house.setBtype(json.optInt("btype", 1));
		house.setTtype(json.optInt("ttype", 1));
		house.setHtype(json.optInt("htype", 1));
		house.setPrice(json.optInt("price"));
		house.setSize(json.optInt("size"));
		house.setLayout(json.optString("layout"));
		house.setCommission(json.optString("commission"));
		house.setDetails(json.optString("details"));
		house.setAddress(json.optString("address"));
		house.setRemark(json.optString("remark"));
		house.setUrl(json.optString("url"));
		return house;
	}
}
