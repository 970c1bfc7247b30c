package com.bravezo.shoufangbao;

import java.util.Calendar;

import android.content.Intent;
import android.view.View;

/**
 * The empty view's button adds an entry on the shown day (request 1). The three summary lines
 * open the customer lists, which CustomLimitActivity and CustomFollowLimitActivity show; those
 * screens are not in the build yet, so their taps do nothing here.
 */
public class ScheduleClickListener implements View.OnClickListener {

	private final ScheduleDetailActivity activity;

	public ScheduleClickListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.schdetail_emptyviewbtn) {
			Intent intent = new Intent(activity, AddScheduleActivity.class);
			intent.putExtra("calendar", (Calendar) activity.calendar.clone());
			activity.startActivityForResult(intent, 1);
		}
	}
}
