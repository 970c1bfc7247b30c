/*
 * Starts dictation from SpeechDictation on click along with a prompt message, and appends each
 * recognised phrase to the remark field.
 */
package com.bravezo.shoufangbao;

import android.view.View;

import com.bravezo.shoufangbao.util.CommonUtils;

/**
 * Voice input for the remark: the text heard is added to the remark. (No activity result is used:
 * the screen reads every result but the layout picker's as the area.)
 */
public class ReleaseVoiceClickListener extends SpeechDictation implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public ReleaseVoiceClickListener(ReleaseRequirementActivity activity) {
		super(activity, null);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		listen();
		CommonUtils.showMessage(activity, "请说话...");
	}

	@Override
	protected void heard(String words) {
		// append adds the phrase at the end with no separator, so successive phrases run together.
		activity.remarkEdit.append(words);
	}
}
