package com.bravezo.shoufangbao;

import android.content.DialogInterface;

/** 取消: closes the dialog. */
public class EditMessageCancelListener implements DialogInterface.OnClickListener {

	public EditMessageCancelListener(MessageModelActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
