package com.bravezo.shoufangbao;

import android.view.View;

public class LayoutFilterClickListener2 implements View.OnClickListener {

	private final HouseMacthActivity activity;

	public LayoutFilterClickListener2(HouseMacthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HouseMacthActivity.layoutType = "0";
		activity.layoutLayout.setVisibility(View.GONE);
		activity.hideEmptyFilter();
		activity.loadTask = new HouseMatchLoadTask(activity);
		activity.loadTask.execute();
	}
}
