/*
 * Shows the user's house groups in a list by reading activity.groups on every call rather than
 * keeping its own copy, so after that list changes the adapter has to be notified or replaced
 * before the view reflects it.
 */
package com.bravezo.shoufangbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.UserHouseGroup;

public class MyHouseGroupAdapter extends BaseAdapter {

	private final MyHouseGroupActivity activity;

	public MyHouseGroupAdapter(MyHouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_myhousegroup, parent, false);
		}
		// Views are reused, so all four text fields are set on every call to overwrite the
		// previous row's values.
		UserHouseGroup group = (UserHouseGroup) getItem(position);
		((TextView) convertView.findViewById(R.id.myhousegroup_item_title)).setText(group.title);
		((TextView) convertView.findViewById(R.id.myhousegroup_item_name)).setText(group.name);
		((TextView) convertView.findViewById(R.id.myhousegroup_item_tel)).setText(group.telphone);
		((TextView) convertView.findViewById(R.id.myhousegroup_item_num)).setText(group.peoplenum + "人");
		return convertView;
	}
}
