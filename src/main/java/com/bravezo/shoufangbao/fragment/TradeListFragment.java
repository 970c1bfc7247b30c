/*
 * Shows a list of trades handed in through setTrades, drawn by TradeAdapter; a tap opens
 * MyDetailHouseTradeActivity for that trade's sid and ptype.
 */
package com.bravezo.shoufangbao.fragment;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravezo.shoufangbao.MyDetailHouseTradeActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.TradeAdapter;
import com.bravezo.shoufangbao.greendao.data.Trade;

public class TradeListFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * The adapter is built on this same list, so setTrades changes it in place rather than
	 * replacing it.
	 */
	private final List<Trade> trades = new ArrayList<Trade>();
	private TradeAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tradelist, container, false);
		ListView listView = (ListView) view.findViewById(R.id.tradelist_list);
		adapter = new TradeAdapter(getActivity(), trades);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	public void setTrades(List<Trade> list) {
		trades.clear();
		trades.addAll(list);
		// setTrades may run before onCreateView; the list is still filled, and the adapter built
		// later reads it.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Trade trade = trades.get(position);
		Intent intent = new Intent(getActivity(), MyDetailHouseTradeActivity.class);
		// Both values go as int extras, so the receiving activity must read them as ints.
		intent.putExtra("sid", (int) trade.getSid());
		intent.putExtra("ptype", (int) trade.getPtype());
		startActivity(intent);
	}
}
