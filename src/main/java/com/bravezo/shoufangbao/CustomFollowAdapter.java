/*
 * Adapter over CustomFollowLimitActivity's filtered follow-up records. Each row shows the
 * customer's name, the follow-up content and its time. Names come from a cid-keyed map that is
 * filled separately, so a row may be drawn before its name is known.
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

import java.util.HashMap;
import java.util.Map;

public class CustomFollowAdapter extends BaseAdapter {

	private final Context context;
	private final CustomFollowLimitActivity activity;
	/** Customer names by cid, filled by FollowLimitLoaderThread. */
	Map<Integer, String> names = new HashMap<Integer, String>();

	public CustomFollowAdapter(Context context, CustomFollowLimitActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A list not yet loaded counts as empty rather than failing.
		return activity.filteredItems == null ? 0 : activity.filteredItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.filteredItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_customfollow, parent, false);
		}
		CustomFollow follow = (CustomFollow) getItem(position);
		// A missing name is shown as empty text. Setting it explicitly also clears a name left in
		// a recycled row.
		String name = names.get(follow.getCid());
		((TextView) convertView.findViewById(R.id.customfollow_name)).setText(name == null ? "" : name);
		((TextView) convertView.findViewById(R.id.customfollow_content)).setText(follow.getContent());
		((TextView) convertView.findViewById(R.id.customfollow_time)).setText(follow.getCreateTime() == null ? ""
				: CommonUtils.formatTime(follow.getCreateTime() * 1000));
		return convertView;
	}
}
