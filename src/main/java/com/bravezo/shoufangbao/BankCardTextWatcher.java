/*
 * Regroups the bank card text after each edit.
 */
package com.bravezo.shoufangbao;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows CenterEditActivity's bank card number in groups of four digits. */
public class BankCardTextWatcher implements TextWatcher {

	public BankCardTextWatcher(CenterEditActivity activity) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Existing spaces are stripped first, so typing or deleting in the middle regroups the
		// whole number.
		String digits = s.toString().replace(" ", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// A space goes before every fourth character, for example "123456789" becomes "1234
			// 5678 9".
			if (i > 0 && i % 4 == 0) {
				grouped.append(' ');
			}
			grouped.append(digits.charAt(i));
		}
		// replace() fires this watcher again; on that second pass the text already matches, so the
		// loop stops.
		if (!grouped.toString().equals(s.toString())) {
			s.replace(0, s.length(), grouped);
		}
	}
}
