/*
 * Feeds the house-match list. Each row shows a customer's name and phone, then the labels of the
 * layout, size and price bands the customer wants, and is handed to the activity so it can wire
 * the row's click. Rows are reused through convertView. HouseMatchLoadTask builds the list and
 * passes it in.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Custom;

import java.util.ArrayList;

public class HouseMatchAdapter extends BaseAdapter {

	private final HouseMatchActivity activity;
	private final ArrayList customs;

	public HouseMatchAdapter(HouseMatchActivity activity, ArrayList customs) {
		this.activity = activity;
		this.customs = customs;
	}

	@Override
	public int getCount() {
		return customs.size();
	}

	@Override
	public Object getItem(int position) {
		return customs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_housematch, parent, false);
		}
		// index() turns a null band into 0. For example, a null layout with size 2 shows
		// LAYOUTITEMS[0] and SIZEITEMS[2].
		Custom custom = (Custom) customs.get(position);
		((TextView) convertView.findViewById(R.id.housematch_name)).setText(custom.getName() + "  " + custom.getTelphone());
		((TextView) convertView.findViewById(R.id.housematch_wish)).setText(Custom.LAYOUTITEMS[index(custom.getLayout())] + " "
				+ Custom.SIZEITEMS[index(custom.getSize())] + " " + Custom.PRICEITEMS[index(custom.getPrice())]);
		// This runs on every bind, recycled rows included, so the click always follows the
		// customer now shown.
		activity.bindItemClick(convertView, custom, position);
		return convertView;
	}

	private static int index(Integer band) {
		return band == null ? 0 : band.intValue();
	}
}
