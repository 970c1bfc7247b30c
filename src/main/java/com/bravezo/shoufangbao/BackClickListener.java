package com.bravezo.shoufangbao;

import android.view.View;

/** Closes the building's page. */
public class BackClickListener implements View.OnClickListener {

	private final BusinessDetailActivity activity;

	public BackClickListener(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
