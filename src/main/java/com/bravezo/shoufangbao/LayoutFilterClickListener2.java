package com.bravezo.shoufangbao;

import android.view.View;

public class LayoutFilterClickListener2 implements View.OnClickListener {

	private final HouseMatchActivity activity;

	public LayoutFilterClickListener2(HouseMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HouseMatchActivity.layoutType = "0";
		activity.layoutLayout.setVisibility(View.GONE);
		activity.hideEmptyFilter();
		activity.loadTask = new HouseMatchLoadTask(activity);
		activity.loadTask.execute();
	}
}
