/*
 * Adapter over ReportHouseGroupActivity's customers. Each row shows the name and phone number,
 * with a letter header on the first customer of each section.
 */
package com.bravezo.shoufangbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Custom;

public class CustomListAdapter extends BaseAdapter {

	private final ReportHouseGroupActivity activity;

	public CustomListAdapter(ReportHouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.customList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.customList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_reportcustom, parent, false);
		}
		Custom custom = (Custom) getItem(position);
		TextView letter = (TextView) convertView.findViewById(R.id.reportcustom_letter);
		// A row is first in its section when the section's starting position equals this position.
		// This assumes customList is grouped by sort letter.
		boolean first = position == activity.getPositionForSection(activity.getSectionForPosition(position));
		// Visibility is set both ways because recycled rows keep their last state.
		letter.setVisibility(first ? View.VISIBLE : View.GONE);
		letter.setText(custom.getSortLetters());
		((TextView) convertView.findViewById(R.id.reportcustom_name)).setText(custom.getName());
		((TextView) convertView.findViewById(R.id.reportcustom_tel)).setText(custom.getTelphone());
		return convertView;
	}
}
