/*
 * Moves the caret past the last character of a focused EditText, so typing continues the existing
 * text.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.widget.EditText;

/** Puts the cursor at the end of CenterEditActivity's field when it gains focus. */
public class NameFocusChangeListener implements View.OnFocusChangeListener {

	public NameFocusChangeListener(CenterEditActivity activity) {
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// v must be an EditText, or this cast throws.
			EditText edit = (EditText) v;
			edit.setSelection(edit.getText().length());
		}
	}
}
