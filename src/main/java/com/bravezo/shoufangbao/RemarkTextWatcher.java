/*
 * Shows the activity's voiceDelete view while the remark field holds any text, and hides it as
 * soon as the field becomes empty, checking after every edit.
 */
package com.bravezo.shoufangbao;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class RemarkTextWatcher implements TextWatcher {

	private final ReleaseRequirementActivity activity;

	public RemarkTextWatcher(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// GONE rather than INVISIBLE, so the hidden view gives up its space in the layout.
		activity.voiceDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
