/*
 * Draws the house group list straight from the activity's groups, a list of JSONObject rows,
 * showing each row's picture through the activity's image loader, its title and its time. getCount
 * reads groups on every call, so the adapter shows whatever list was last assigned to it.
 */
package com.bravezo.shoufangbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.util.CommonUtils;

import org.json.JSONObject;

public class HouseGroupAdapter extends BaseAdapter {

	private final HouseGroupActivity activity;

	public HouseGroupAdapter(HouseGroupActivity activity) {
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
		// Recycled rows are reused; all three fields are set again below, so no stale content
		// remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_housegroup, parent, false);
		}
		// Missing keys give an empty string or 0. The time value is treated as seconds and scaled
		// to milliseconds, so 1700000000 becomes 1700000000000.
		JSONObject group = (JSONObject) getItem(position);
		activity.imageLoader.displayImage(group.optString("pic"), (ImageView) convertView.findViewById(R.id.housegroup_item_pic),
				activity.displayOptions);
		((TextView) convertView.findViewById(R.id.housegroup_item_title)).setText(group.optString("title"));
		((TextView) convertView.findViewById(R.id.housegroup_item_time)).setText(CommonUtils.formatTime(group.optLong("time") * 1000));
		return convertView;
	}
}
