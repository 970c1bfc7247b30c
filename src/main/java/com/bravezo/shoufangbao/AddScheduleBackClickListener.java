package com.bravezo.shoufangbao;

import android.view.View;

public class AddScheduleBackClickListener implements View.OnClickListener {

	private final AddScheduleActivity activity;

	public AddScheduleBackClickListener(AddScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
