package com.bravezo.shoufangbao;

import android.app.Activity;

/** Ignore does what close does: it finishes the reminder screen. */
public class IgnoreClickListener extends CloseClickListener {

	public IgnoreClickListener(Activity activity) {
		super(activity);
	}
}
