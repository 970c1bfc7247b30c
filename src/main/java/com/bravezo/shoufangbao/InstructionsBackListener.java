package com.bravezo.shoufangbao;

import android.view.View;

public class InstructionsBackListener implements View.OnClickListener {

	private final InstructionsActivity activity;

	public InstructionsBackListener(InstructionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
