package com.bravezo.shoufangbao;

import android.app.Activity;
import android.view.View;

/** Dismisses the reminder screen. */
public class IgnoreClickListener implements View.OnClickListener {

	private final Activity activity;

	public IgnoreClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
