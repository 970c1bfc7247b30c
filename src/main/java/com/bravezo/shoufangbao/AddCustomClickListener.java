/*
 * Starts a new DemandActionTask with the action "customadd" for SearchCustomDetailActivity each
 * time the view is tapped.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class AddCustomClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public AddCustomClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new DemandActionTask(activity, "customadd").execute();
	}
}
