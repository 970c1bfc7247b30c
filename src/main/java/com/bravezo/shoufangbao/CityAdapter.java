/*
 * Feeds FenXiaoCityActivity's cities list to a list view, one row per City showing its name.
 */
package com.bravezo.shoufangbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.City;

public class CityAdapter extends BaseAdapter {

	private final FenXiaoCityActivity activity;

	public CityAdapter(FenXiaoCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the activity's list on every call, so changes to it show after
		// notifyDataSetChanged.
		return activity.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled row is given, and passes false because the list view
		// attaches the row itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_fenxiaocity, parent, false);
		}
		((TextView) convertView.findViewById(R.id.fenxiaocity_name)).setText(((City) getItem(position)).getName());
		return convertView;
	}
}
