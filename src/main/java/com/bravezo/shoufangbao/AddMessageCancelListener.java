/*
 * Closes the add-message dialog from its cancel button without touching any data; the activity it
 * is given is not kept.
 */
package com.bravezo.shoufangbao;

import android.content.DialogInterface;

public class AddMessageCancelListener implements DialogInterface.OnClickListener {

	public AddMessageCancelListener(MessageModelActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
