/*
 * On a long press, asks whether to delete the schedule. On 确定 it deletes the database row, cancels
 * the alarm if the schedule has one, and reloads the activity's schedules. 取消 only closes the
 * dialog.
 */
package com.bravezo.shoufangbao;

import java.util.Calendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.Schedule;
import com.bravezo.shoufangbao.util.CommonUtils;

public class ScheduleItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final ScheduleDetailActivity activity;

	public ScheduleItemLongClickListener(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Read when the press happens and kept final, so the dialog deletes this schedule even if
		// queryResults is replaced before the button is tapped.
		final Schedule schedule = (Schedule) activity.queryResults.get(position);
		new AlertDialog.Builder(activity).setMessage("确定删除该日程吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ShoufangbaoApplication.getDaoSession(activity).getScheduleDao().delete(schedule);
						if (schedule.getWarntype() > 0) {
							Calendar c = Calendar.getInstance();
							// The alarm moment is the schedule time in milliseconds minus the lead
							// time that getWarnAheadMillis gives for the warntype. cancelAlarm
							// receives that moment together with the content.
							c.setTimeInMillis(schedule.getUpdateTime() * 1000 - CommonUtils.getWarnAheadMillis(schedule.getWarntype()));
							CommonUtils.cancelAlarm(activity.getApplicationContext(), c, schedule.getContent());
						}
						activity.loadSchedules();
					}
				}).setNegativeButton("取消", null).create().show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
