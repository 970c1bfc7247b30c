/*
 * Removes the size filter: the shared filterSizeValue returns to "0", sizeLayout is hidden,
 * hideFilterIfEmpty decides about the filter bar, and a new LoadMatchTask reloads the matches.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class SizeFilterClickListener implements View.OnClickListener {

	private final CustomMatchActivity activity;

	public SizeFilterClickListener(CustomMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The field is static, so the reset applies to every CustomMatchActivity instance, not
		// only this one.
		CustomMatchActivity.filterSizeValue = "0";
		activity.sizeLayout.setVisibility(View.GONE);
		activity.hideFilterIfEmpty();
		// A fresh task is created each time, because an AsyncTask can run only once.
		activity.loadTask = new LoadMatchTask(activity);
		activity.loadTask.execute();
	}
}
