package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class HouseTypeLayoutClickListener implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public HouseTypeLayoutClickListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, LayoutPickerActivity.class), 1001);
	}
}
