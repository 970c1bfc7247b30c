/*
 * Routes clicks on the schedule detail page by view id. The empty-view button opens
 * AddScheduleActivity for the shown day, and the follow-up text opens the day's follow-up records.
 * Any other view opens either the new-customer list or the deal list.
 */
package com.bravezo.shoufangbao;

import java.util.Calendar;

import android.content.Intent;
import android.view.View;

public class ScheduleClickListener implements View.OnClickListener {

	private final ScheduleDetailActivity activity;

	public ScheduleClickListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.schdetail_emptyviewbtn) {
			Intent intent = new Intent(activity, AddScheduleActivity.class);
			// A clone is sent, so later changes to the activity's own calendar cannot alter the
			// extra.
			intent.putExtra("calendar", (Calendar) activity.calendar.clone());
			// Request code 1, the same code ScheduleItemClickListener uses for edits.
			activity.startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.schdetail_textfollowcustom) {
			activity.startActivity(new Intent(activity, CustomFollowLimitActivity.class)
					.putExtra("customfollowlist", activity.followUpList).putExtra("title", "追踪记录"));
		} else {
			// Any id other than the three named ones falls through to the deal list and its title.
			boolean isNew = v.getId() == R.id.schdetail_textnewcustom;
			activity.startActivity(new Intent(activity, CustomLimitActivity.class)
					.putExtra("customlist", isNew ? activity.newCustomList : activity.dealCustomList)
					.putExtra("title", isNew ? "新增客户" : "成交客户"));
		}
	}
}
