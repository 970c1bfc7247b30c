package com.bravezo.shoufangbao;

import android.view.View;

/** The size chip drops its criterion from the match: it hides, and the houses are matched again. */
public class SizeFilterClickListener implements View.OnClickListener {

	private final CustomMatchActivity activity;

	public SizeFilterClickListener(CustomMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CustomMatchActivity.filterSizeValue = "0";
		activity.sizeLayout.setVisibility(View.GONE);
		activity.hideFilterIfEmpty();
		activity.loadTask = new LoadMatchTask(activity);
		activity.loadTask.execute();
	}
}
