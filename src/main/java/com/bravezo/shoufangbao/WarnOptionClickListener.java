/*
 * Maps a click on any reminder option, on its icon or its text, to the schedule screen's warnType:
 * none is 0, then 1, 2 and 3 in the order of the ids. It then redraws the choice.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class WarnOptionClickListener implements View.OnClickListener {

	private final ScheduleTimeActivity activity;

	public WarnOptionClickListener(ScheduleTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.schtime_timenone || id == R.id.schtime_timenonetext) {
			activity.warnType = 0;
		} else if (id == R.id.schtime_time0s || id == R.id.schtime_time0stext) {
			activity.warnType = 1;
		} else if (id == R.id.schtime_time5s || id == R.id.schtime_time5stext) {
			activity.warnType = 2;
		} else if (id == R.id.schtime_time30s || id == R.id.schtime_time30stext) {
			activity.warnType = 3;
		}
		// An id not listed keeps the current warnType, and that value is still reselected.
		activity.selectWarnType(activity.warnType);
	}
}
