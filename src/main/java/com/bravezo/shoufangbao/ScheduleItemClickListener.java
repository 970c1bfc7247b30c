/*
 * Opens AddScheduleActivity in edit mode for the tapped schedule, passes it as "schdata" and waits
 * for a result with request code 1.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.Schedule;

public class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

	private final ScheduleDetailActivity activity;

	public ScheduleItemClickListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, AddScheduleActivity.class);
		intent.putExtra("editMode", true);
		// The position is used directly as the queryResults index, which matches only while the
		// list has no header views.
		intent.putExtra("schdata", (Schedule) activity.queryResults.get(position));
		activity.startActivityForResult(intent, 1);
	}
}
