/*
 * Implements TextWatcher with empty callbacks, so a text change on any field it were attached to
 * would trigger nothing; the constructor does not keep its activity argument.
 */
package com.bravezo.shoufangbao;

import android.text.Editable;
import android.text.TextWatcher;

/** ForgetPassActivity constructs it in a field but attaches it to no view, so it has nothing to do. */
public class FormWatcher implements TextWatcher {

	public FormWatcher(ForgetPassActivity activity) {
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
