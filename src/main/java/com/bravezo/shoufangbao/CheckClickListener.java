package com.bravezo.shoufangbao;

import android.view.View;

/** The owner's check: the trades on the demand in MyTradeActivity. */
public class CheckClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public CheckClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// MyTradeActivity is joined by another issue; its start is added here when both are in the build.
	}
}
