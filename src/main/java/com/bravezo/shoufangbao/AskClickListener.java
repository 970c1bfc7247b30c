package com.bravezo.shoufangbao;

import android.view.View;

/** 咨询: chats with the demand's client in ChatHistoryActivity. */
public class AskClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public AskClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ChatHistoryActivity is joined by another issue; its start is added here when both are in the build.
	}
}
