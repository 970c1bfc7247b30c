/*
 * Applies a date and time picked in a dialog to AddScheduleActivity. It replaces the activity's
 * calendar, stores the time in the schedule both as epoch seconds and as formatted text, and
 * redraws the display.
 */
package com.bravezo.shoufangbao;

import java.util.Calendar;

import android.content.DialogInterface;

import com.bravezo.shoufangbao.util.CommonUtils;

public class AddScheduleConfirmListener implements DialogInterface.OnClickListener {

	private final AddScheduleActivity activity;
	private final Calendar calendar;

	public AddScheduleConfirmListener(AddScheduleActivity activity, Calendar calendar) {
		this.activity = activity;
		this.calendar = calendar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.calendar = calendar;
		activity.schedule.setUpdateTime(calendar.getTimeInMillis() / 1000);
		activity.schedule.setDatetime(CommonUtils.formatDatetime(calendar.getTimeInMillis()));
		// A warn type of 0 is raised to 1 once a time has been set; any other value is kept.
		if (activity.schedule.getWarntype() == 0) {
			activity.schedule.setWarntype(1);
		}
		activity.refreshDisplay(activity.calendar);
	}
}
