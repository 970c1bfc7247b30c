package com.bravezo.shoufangbao;

import android.view.View;

/** Leaves the customer picker without a choice. */
public class ReportBackClickListener implements View.OnClickListener {

	private final ReportHouseGroupActivity activity;

	public ReportBackClickListener(ReportHouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
