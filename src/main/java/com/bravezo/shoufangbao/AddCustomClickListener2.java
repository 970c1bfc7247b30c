package com.bravezo.shoufangbao;

import android.view.View;

public class AddCustomClickListener2 implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public AddCustomClickListener2(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new DemandActionTask(activity).execute();
	}
}
