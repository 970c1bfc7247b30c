package com.bravezo.shoufangbao;

import android.app.Dialog;
import android.view.View;

/** Dismisses AlarmReceiver's reminder dialog. */
public class DialogIgnoreListener implements View.OnClickListener {

	final AlarmReceiver receiver;
	private final Dialog dialog;

	public DialogIgnoreListener(AlarmReceiver receiver, Dialog dialog) {
		this.receiver = receiver;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
