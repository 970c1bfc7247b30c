/*
 * Reacts only to a connection-conflict disconnect from the chat SDK, and asks ChatHistoryActivity
 * to show its conflict dialog. All other disconnect codes are ignored.
 */
package com.bravezo.shoufangbao;

import com.easemob.chat.EMConnectionListener;
import com.easemob.chat.EMError;

public class ConnectionStateListener implements EMConnectionListener {

	private final ChatHistoryActivity activity;

	public ConnectionStateListener(ChatHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDisconnected(int error) {
		if (error == EMError.CONNECTION_CONFLICT) {
			// The callback may arrive off the UI thread, and dialogs must be shown on it.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.showConflictDialog();
				}
			});
		}
	}
}
