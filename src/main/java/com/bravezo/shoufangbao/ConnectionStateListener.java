package com.bravezo.shoufangbao;

import com.easemob.chat.EMConnectionListener;
import com.easemob.chat.EMError;

/** Watches the chat connection: the account signed in elsewhere ends this session. */
public class ConnectionStateListener implements EMConnectionListener {

	private final ChatHistoryActivity activity;

	public ConnectionStateListener(ChatHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected(int error) {
		if (error == EMError.CONNECTION_CONFLICT) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.showConflictDialog();
				}
			});
		}
	}
}
