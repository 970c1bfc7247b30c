package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

/** The owner's check: the trades on the demand in MyTradeActivity. */
public class CheckClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public CheckClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MyTradeActivity.class));
	}
}
