package com.bravezo.shoufangbao;

import android.view.View;

/** 添加客户: the demand's client becomes one of the user's customers. */
public class AddCustomClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public AddCustomClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new DemandActionTask(activity, "customadd").execute();
	}
}
