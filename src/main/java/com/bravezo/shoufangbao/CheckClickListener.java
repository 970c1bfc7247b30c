/*
 * Opens MyTradeActivity from the customer detail screen; no data goes with the intent.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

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
