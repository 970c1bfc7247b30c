/*
 * Marks a chat message as acknowledged when an ack broadcast arrives: it looks the message up by
 * the intent's "msgid" in the conversation keyed by "from" and sets its isAcked flag.
 */
package com.bravezo.shoufangbao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

public class AckMessageReceiver extends BroadcastReceiver {

	public AckMessageReceiver(ChatHistoryActivity activity) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stops ordered delivery here, so receivers of lower priority never see this ack.
		abortBroadcast();
		String msgid = intent.getStringExtra("msgid");
		String from = intent.getStringExtra("from");
		EMMessage message = EMChatManager.getInstance().getConversation(from).getMessage(msgid);
		// An id that is not in the conversation is skipped quietly.
		if (message != null) {
			message.isAcked = true;
		}
	}
}
