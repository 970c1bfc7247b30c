package com.bravezo.shoufangbao;

import android.app.Activity;
import android.view.View;

public class BackClickListener3 implements View.OnClickListener {

	private final Activity activity;

	public BackClickListener3(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
