package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

/** Picks the area and business circle of the demand's city in SelectAreaActivity, request 1002. */
public class AreaClickListener2 implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public AreaClickListener2(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectAreaActivity.class);
		intent.putExtra("ischange", false);
		intent.putExtra("cityid", activity.cityId);
		activity.startActivityForResult(intent, 1002);
	}
}
