/*
 * Lists the new-user tasks from NewTaskActivity's static title, tip and key arrays. Each row's
 * percentage and progress bar come from the activity's taskScores list.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TaskListAdapter extends BaseAdapter {

	private final NewTaskActivity activity;

	public TaskListAdapter(Context context, NewTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count comes from taskTitles, so taskTips, taskKeys and taskScores need at least
		// as many entries.
		return NewTaskActivity.taskTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return NewTaskActivity.taskKeys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_newtask, parent, false);
		}
		// Before taskScores exists, every row shows 0%. Afterwards each entry is a percentage from
		// 0 to 100, which TaskProgressThread sets on the UI thread.
		int score = activity.taskScores == null ? 0 : (Integer) activity.taskScores.get(position);
		((TextView) view.findViewById(R.id.newtask_item_title)).setText(NewTaskActivity.taskTitles[position]);
		((TextView) view.findViewById(R.id.newtask_item_tip)).setText(NewTaskActivity.taskTips[position]);
		((TextView) view.findViewById(R.id.newtask_item_score)).setText(score + "%");
		((ProgressBar) view.findViewById(R.id.newtask_item_progress)).setProgress(score);
		return view;
	}
}
