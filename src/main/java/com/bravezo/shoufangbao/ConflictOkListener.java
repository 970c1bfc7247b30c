package com.bravezo.shoufangbao;

import android.content.DialogInterface;
import android.content.Intent;

/** OK on the conflict notice: leaves the chat for the sign-in screen. */
public class ConflictOkListener implements DialogInterface.OnClickListener {

	private final ChatHistoryActivity activity;

	public ConflictOkListener(ChatHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.conflictDialogBuilder = null;
		activity.finish();
		// LoginRegActivity by name: it joins the build with the accounts work.
		Intent intent = new Intent(activity, LoginRegActivity.class);
		intent.putExtra("isneedquit", true);
		activity.startActivity(intent);
	}
}
