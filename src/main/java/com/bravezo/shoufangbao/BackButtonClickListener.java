package com.bravezo.shoufangbao;

import android.view.View;

/** Closes the page. */
public class BackButtonClickListener implements View.OnClickListener {

	private final UrlShowActivity activity;

	public BackButtonClickListener(UrlShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
