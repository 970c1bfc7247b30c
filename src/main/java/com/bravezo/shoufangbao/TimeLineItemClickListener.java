/*
 * Turns a tap on the timeline into an edit. The position is shifted past the header rows and
 * checked against followList. A follow with an id then opens AddCustomFollowActivity with the
 * follow and the customer data, expecting a result on request code 2.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.CustomFollow;

/** A stored follow-up (one with an id) opens the follow editor in edit mode. */
public class TimeLineItemClickListener implements AdapterView.OnItemClickListener {

	private final TimeLineActivity activity;

	public TimeLineItemClickListener(TimeLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions count header views first; for example, with one header, position 3 is
		// followList index 2.
		int index = position - activity.listView.getHeaderViewsCount();
		if (activity.followList == null || index < 0 || index >= activity.followList.size()) {
			return;
		}
		CustomFollow item = (CustomFollow) activity.followList.get(index);
		// TimelineLoadTask sets an id on every follow it loads (0 when cfid is absent), so only
		// entries added some other way can be null here.
		if (item.getId() == null) {
			return;
		}
		Intent intent = new Intent(activity, AddCustomFollowActivity.class);
		intent.putExtra("editmode", true);
		intent.putExtra("customfollow", item);
		intent.putExtra("customdata", activity.customData);
		activity.startActivityForResult(intent, 2);
	}
}
