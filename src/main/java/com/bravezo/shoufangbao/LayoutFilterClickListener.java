/*
 * Clears the layout filter of the customer-match screen: the static sent as "layoutflag" becomes
 * "0", its chip hides and the server match runs again.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class LayoutFilterClickListener implements View.OnClickListener {

	private final CustomMatchActivity activity;

	public LayoutFilterClickListener(CustomMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CustomMatchActivity.filterLayoutValue = "0";
		activity.layoutLayout.setVisibility(View.GONE);
		activity.hideFilterIfEmpty();
		activity.loadTask = new LoadMatchTask(activity);
		activity.loadTask.execute();
	}
}
