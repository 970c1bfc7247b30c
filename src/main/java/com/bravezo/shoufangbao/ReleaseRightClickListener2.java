package com.bravezo.shoufangbao;

import android.view.View;

public class ReleaseRightClickListener2 implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public ReleaseRightClickListener2(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionSheet.show();
	}
}
