/*
 * Lists the day's schedules of ScheduleDetailActivity. It reads the activity's queryResults on
 * every call and keeps no copy, so a changed list shows only after notifyDataSetChanged. Each row
 * shows the time, the content and an alarm icon.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Schedule;
import com.bravezo.shoufangbao.util.CommonUtils;

public class ScheduleAdapter extends BaseAdapter {

	private final ScheduleDetailActivity activity;

	public ScheduleAdapter(Context context, ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.queryResults.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.queryResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is offered and inflates item_schedule only otherwise.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_schedule, parent, false);
		}
		Schedule schedule = (Schedule) getItem(position);
		// The stored time is in seconds, so it is multiplied by 1000 for formatting. Only the text
		// from index 11 on is shown, so the formatted string must be longer than 11 characters.
		String datetime = CommonUtils.formatDatetime(schedule.getUpdateTime() * 1000);
		((TextView) convertView.findViewById(R.id.schitem_time)).setText(datetime.substring(11));
		((TextView) convertView.findViewById(R.id.schitem_content)).setText(schedule.getContent());
		ImageView alarm = (ImageView) convertView.findViewById(R.id.schitem_alarm);
		// The alarm icon shows only when warntype is above zero; a null or 0 warntype hides it.
		alarm.setVisibility(schedule.getWarntype() != null && schedule.getWarntype() > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
