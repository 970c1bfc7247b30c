package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

/** Opens ScheduleTimeActivity on the entry's reminder type and time; the answer comes back as request 1. */
public class AddScheduleTimeClickListener implements View.OnClickListener {

	private final AddScheduleActivity activity;

	public AddScheduleTimeClickListener(AddScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ScheduleTimeActivity.class);
		intent.putExtra("warntype", activity.schedule.getWarntype().intValue());
		intent.putExtra("canlendardata", activity.calendar.getTimeInMillis());
		activity.startActivityForResult(intent, 1);
	}
}
