package com.bravezo.shoufangbao;

import android.view.View;

/** 咨询: the chat screen. */
public class AskClickListener2 implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public AskClickListener2(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ChatHistoryActivity is not in the build yet; the integrator adds:
		// activity.startActivity(new android.content.Intent(activity, ChatHistoryActivity.class));
	}
}
