/*
 * Handles the start-trade button. It returns early when checkUserVerified() is true, and asks for
 * the terms to be accepted while the agree box is unchecked. Otherwise it runs a DemandActionTask
 * with the tradestart action.
 */
package com.bravezo.shoufangbao;

import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

public class StartClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public StartClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkUserVerified()) {
			return;
		}
		if (!activity.agreeCheckBox.isChecked()) {
			CommonUtils.showMessage(activity, "请先阅读并同意用户须知");
			return;
		}
		new DemandActionTask(activity, "tradestart").execute();
	}
}
