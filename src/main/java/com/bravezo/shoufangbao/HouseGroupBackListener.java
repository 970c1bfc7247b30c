package com.bravezo.shoufangbao;

import android.view.View;

/** Closes the house-viewing groups. */
public class HouseGroupBackListener implements View.OnClickListener {

	private final HouseGroupActivity activity;

	public HouseGroupBackListener(HouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
