/*
 * Closes the schedule time screen and returns the reminder type and the chosen time in
 * milliseconds as an OK result, but only when the OK button was pressed.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class OkCancelClickListener implements View.OnClickListener {

	private final ScheduleTimeActivity activity;

	public OkCancelClickListener(ScheduleTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.schtime_buttonok) {
			Intent data = new Intent();
			data.putExtra("warntype", activity.warnType);
			data.putExtra("canlendardata", activity.calendar.getTimeInMillis());
			activity.setResult(Activity.RESULT_OK, data);
		}
		// Any other button finishes without setting a result, which the caller receives as
		// cancelled.
		activity.finish();
	}
}
