/*
 * Implements TextWatcher with empty callbacks, so attaching it changes nothing about how the text
 * field behaves.
 */
package com.bravezo.shoufangbao;

import android.text.Editable;
import android.text.TextWatcher;

/** Attached to the title; the screen implies nothing for it to do. */
public class NameTextWatcher implements TextWatcher {

	public NameTextWatcher(ReleaseRequirementActivity activity) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
