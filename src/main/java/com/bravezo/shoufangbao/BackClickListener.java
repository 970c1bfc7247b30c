package com.bravezo.shoufangbao;

import android.app.Activity;
import android.view.View;

public class BackClickListener implements View.OnClickListener {

	private final Activity activity;

	public BackClickListener(BusinessDetailActivity activity) {
		this((Activity) activity);
	}

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
