/*
 * Opens ScheduleTimeActivity with request code 1, passing the schedule's current warn type and the
 * activity's calendar time in milliseconds.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class AddScheduleTimeClickListener implements View.OnClickListener {

	private final AddScheduleActivity activity;

	public AddScheduleTimeClickListener(AddScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ScheduleTimeActivity.class);
		// intValue() unboxes, so the schedule's warntype must not be null here.
		intent.putExtra("warntype", activity.schedule.getWarntype().intValue());
		// The receiving screen has to read this exact key.
		intent.putExtra("canlendardata", activity.calendar.getTimeInMillis());
		activity.startActivityForResult(intent, 1);
	}
}
