/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package com.bravezo.shoufangbao;

import android.app.Dialog;
import android.view.View;

public class DialogCloseListener implements View.OnClickListener {

	private final Dialog dialog;

	public DialogCloseListener(AlarmReceiver receiver, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
