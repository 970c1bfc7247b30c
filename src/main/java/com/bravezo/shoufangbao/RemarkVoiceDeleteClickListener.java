/*
 * On click, clears the activity's remark field and hides its voiceDelete view.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class RemarkVoiceDeleteClickListener implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public RemarkVoiceDeleteClickListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.remarkEdit.setText("");
		// Hidden here directly too, so the view disappears even without a watcher on the field.
		activity.voiceDelete.setVisibility(View.GONE);
	}
}
