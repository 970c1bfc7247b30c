/*
 * Checks and saves the schedule from the done button: empty content shows a toast and stops;
 * otherwise the text goes into the schedule and editMode picks updateSchedule or saveSchedule.
 */
package com.bravezo.shoufangbao;

import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

public class AddScheduleDoneClickListener implements View.OnClickListener {

	private final AddScheduleActivity activity;

	public AddScheduleDoneClickListener(AddScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is not trimmed before the emptiness check.
		String content = activity.contentEditText.getText().toString();
		if (CommonUtils.isEmpty(content)) {
			CommonUtils.showMessage(activity, "请输入日程内容");
			return;
		}
		activity.schedule.setContent(content);
		if (activity.editMode) {
			activity.updateSchedule();
		} else {
			activity.saveSchedule();
		}
	}
}
