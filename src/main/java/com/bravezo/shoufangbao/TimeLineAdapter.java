/*
 * Binds the CustomFollow entries of the timeline to item_timeline rows, reusing recycled views.
 * Placeholder rows of type 6 are blanked and their dot is hidden, but they keep their space. Every
 * other row shows its creation time and content with the dot visible.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

/**
 * The timeline's rows: follow-ups (type 1) and edit notes (5) with their time and text, the tail
 * (4, "添加客户" at the customer's creation date) and empty placeholders (6).
 */
public class TimeLineAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Shared with the activity as a raw list; every element must be a CustomFollow, or getView's
	 * cast fails.
	 */
	private final ArrayList followList;

	public TimeLineAdapter(Context context, ArrayList followList) {
		this.context = context;
		this.followList = followList;
	}

	@Override
	public int getCount() {
		return followList.size();
	}

	@Override
	public Object getItem(int position) {
		return followList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_timeline, parent, false);
		}
		CustomFollow follow = (CustomFollow) followList.get(position);
		TextView timeView = (TextView) convertView.findViewById(R.id.timeline_item_time);
		TextView contentView = (TextView) convertView.findViewById(R.id.timeline_item_content);
		View dotView = convertView.findViewById(R.id.timeline_item_dot);
		// Both branches set the text and dot visibility explicitly, because a recycled row still
		// shows whatever the previous item put there.
		if (follow.getType() == 6) {
			timeView.setText("");
			contentView.setText("");
			dotView.setVisibility(View.INVISIBLE);
		} else {
			// createTime is in seconds, and null reads as 0; for example, 1500000000 becomes
			// 1500000000000 ms before formatting.
			long seconds = follow.getCreateTime() == null ? 0 : follow.getCreateTime();
			// Type 4 rows go through formatDate, and all other rows through formatTime.
			timeView.setText(follow.getType() == 4 ? CommonUtils.formatDate(seconds * 1000)
					: CommonUtils.formatTime(seconds * 1000));
			contentView.setText(follow.getContent());
			dotView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
