package com.bravezo.shoufangbao;

import android.view.View;

/** Leaves the form. */
public class ReleaseBackClickListener implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public ReleaseBackClickListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
