/*
 * Shows the server-matched listings of CustomMatchActivity. It reads matchedList from the activity
 * on every call, so that list and a new adapter have to be replaced together, as LoadMatchTask
 * does.
 */
package com.bravezo.shoufangbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;

public class MatchListAdapter extends BaseAdapter {

	private final CustomMatchActivity activity;

	public MatchListAdapter(CustomMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.matchedList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.matchedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_custommatch, parent, false);
		}
		DailyNewAdd house = (DailyNewAdd) getItem(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.custommatch_item_image);
		String url = house.getUrl();
		// Only the part before the first & is loaded: "a.jpg&b.jpg" loads a.jpg, and a null or
		// empty url passes null to the loader.
		activity.imageLoader.displayImage(url == null || url.length() == 0 ? null : url.split("&")[0], image,
				activity.imageOptions);
		((TextView) convertView.findViewById(R.id.custommatch_item_title)).setText(house.getTitle());
		((TextView) convertView.findViewById(R.id.custommatch_item_addr)).setText(house.getAddr());
		((TextView) convertView.findViewById(R.id.custommatch_item_price)).setText(house.getPrice()
				+ (house.getTtype() != null && house.getTtype() == 1 ? "万元" : "元"));
		((TextView) convertView.findViewById(R.id.custommatch_item_size)).setText(house.getSize() + "平米 "
				+ house.getLayout());
		// Bound on every call, so a recycled row's click follows the listing now shown.
		activity.bindItemClick(convertView, house, position);
		return convertView;
	}
}
