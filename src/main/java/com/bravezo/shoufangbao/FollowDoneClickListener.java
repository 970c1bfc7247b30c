/*
 * Saves a follow-up when clicked. The trimmed text of contentEdit is refused with a prompt when it
 * is empty; otherwise it is handed to a new FollowSaveTask.
 */
package com.bravezo.shoufangbao;

import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

public class FollowDoneClickListener implements View.OnClickListener {

	private final AddCustomFollowActivity activity;

	public FollowDoneClickListener(AddCustomFollowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.contentEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(content)) {
			CommonUtils.showMessage(activity, "请输入跟进内容");
			return;
		}
		new FollowSaveTask(activity, content).execute();
	}
}
