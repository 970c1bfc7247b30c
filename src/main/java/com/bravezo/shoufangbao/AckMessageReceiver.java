package com.bravezo.shoufangbao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/** The peer acknowledged a message: that message is marked acked. */
public class AckMessageReceiver extends BroadcastReceiver {

	private final ChatHistoryActivity activity;

	public AckMessageReceiver(ChatHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		abortBroadcast();
		String msgid = intent.getStringExtra("msgid");
		String from = intent.getStringExtra("from");
		EMMessage message = EMChatManager.getInstance().getConversation(from).getMessage(msgid);
		if (message != null) {
			message.isAcked = true;
		}
	}
}
