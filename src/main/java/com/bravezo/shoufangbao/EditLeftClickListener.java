package com.bravezo.shoufangbao;

import android.view.View;

public class EditLeftClickListener implements View.OnClickListener {

	private final BusinessEditActivity activity;

	public EditLeftClickListener(BusinessEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
