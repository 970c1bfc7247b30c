/*
 * Refreshes the chat fragment when a message broadcast arrives, then aborts the broadcast so
 * lower-priority receivers of an ordered broadcast do not get it.
 */
package com.bravezo.shoufangbao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewMessageReceiver extends BroadcastReceiver {

	private final ChatHistoryActivity activity;

	public NewMessageReceiver(ChatHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.chatFragment.refresh();
		abortBroadcast();
	}
}
