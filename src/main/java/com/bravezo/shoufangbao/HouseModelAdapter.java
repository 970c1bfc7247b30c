/*
 * Lists a house's layouts for MoreHouseModelActivity. Each row shows the layout name and size and
 * loads its picture through the activity's shared image loader and display options.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Layout;

import java.util.ArrayList;

public class HouseModelAdapter extends BaseAdapter {

	private final MoreHouseModelActivity activity;
	private final ArrayList layouts;

	public HouseModelAdapter(MoreHouseModelActivity activity, ArrayList layouts) {
		this.activity = activity;
		this.layouts = layouts;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are only called once a list exists.
		return layouts == null ? 0 : layouts.size();
	}

	@Override
	public Object getItem(int position) {
		return layouts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are inflated only for new rows. Text and image are set again on every call, so a
		// recycled row never keeps the previous layout.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_housedetail, parent, false);
		}
		Layout layout = (Layout) layouts.get(position);
		((TextView) convertView.findViewById(R.id.housedetail_item_text)).setText(layout.layout + " " + layout.size);
		ImageView image = (ImageView) convertView.findViewById(R.id.housedetail_item_image);
		activity.imageLoader.displayImage(layout.pic, image, activity.displayOptions);
		return convertView;
	}
}
