/*
 * Every TextWatcher callback here is empty, and the constructor keeps no reference to the entry
 * screen, so attaching this watcher has no effect on the title field.
 */
package com.bravezo.shoufangbao;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the title; nothing says what it checks, so it checks nothing. */
public class TitleTextWatcher implements TextWatcher {

	public TitleTextWatcher(EntryHouseSourceActivity activity) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
