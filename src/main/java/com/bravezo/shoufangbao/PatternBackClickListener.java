package com.bravezo.shoufangbao;

import android.view.View;

class PatternBackClickListener implements View.OnClickListener {

	private final CreateLockPatternActivity activity;

	PatternBackClickListener(CreateLockPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
