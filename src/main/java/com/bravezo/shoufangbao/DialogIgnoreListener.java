package com.bravezo.shoufangbao;

import android.app.Dialog;

/** Ignore does what close does: it dismisses AlarmReceiver's reminder dialog. */
public class DialogIgnoreListener extends DialogCloseListener {

	public DialogIgnoreListener(AlarmReceiver receiver, Dialog dialog) {
		super(receiver, dialog);
	}
}
