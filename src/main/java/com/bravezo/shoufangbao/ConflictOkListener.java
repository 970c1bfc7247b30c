/*
 * Confirms the connection-conflict dialog. It closes the dialog, clears the activity's stored
 * builder, ends the chat history screen, and opens login with the isneedquit flag set.
 */
package com.bravezo.shoufangbao;

import android.content.DialogInterface;
import android.content.Intent;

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
		Intent intent = new Intent(activity, LoginRegActivity.class);
		intent.putExtra("isneedquit", true);
		activity.startActivity(intent);
	}
}
