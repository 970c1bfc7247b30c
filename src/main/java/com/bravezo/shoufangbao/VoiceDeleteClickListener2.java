package com.bravezo.shoufangbao;

import android.view.View;

public class VoiceDeleteClickListener2 implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public VoiceDeleteClickListener2(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.remarkEdit.setText("");
		activity.voiceDelete.setVisibility(View.GONE);
	}
}
