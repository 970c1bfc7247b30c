package com.bravezo.shoufangbao;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the phone: a code confirmed for another number no longer counts once the number changes. */
public class FormWatcher implements TextWatcher {

	private final ForgetPassActivity activity;

	public FormWatcher(ForgetPassActivity activity) {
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
		if (!s.toString().trim().equals(activity.phoneCache)) {
			activity.smsCache = null;
		}
	}
}
