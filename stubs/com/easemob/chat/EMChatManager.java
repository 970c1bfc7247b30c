package com.easemob.chat;

import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Easemob chat SDK's EMChatManager (com.easemob.chat), which is not served.
 * Conversations are kept in memory, one per peer. The host side (deliver, disconnect) plays the
 * chat server for runs and tests: it hands messages in and reports connection changes.
 */
public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final List<EMMessage> waiting = new ArrayList<EMMessage>();

	public static EMChatManager getInstance() {
		return instance;
	}

	synchronized void reset() {
		conversations.clear();
		connectionListeners.clear();
		waiting.clear();
	}

	public String getNewMessageBroadcastAction() {
		return EMChat.getInstance().context.getPackageName() + ".chat.NEW_MESSAGE";
	}

	public String getAckMessageBroadcastAction() {
		return EMChat.getInstance().context.getPackageName() + ".chat.ACK_MESSAGE";
	}

	public synchronized void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public synchronized void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public void activityResumed() {
	}

	public synchronized Map<String, EMConversation> getAllConversations() {
		return new LinkedHashMap<String, EMConversation>(conversations);
	}

	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	/**
	 * Stores the message and broadcasts its ack at once, unlike the Easemob SDK, which sends the
	 * message to the server and broadcasts an ack only when the peer's read receipt comes back.
	 */
	public void sendMessage(EMMessage message) {
		getConversation(message.getTo()).addMessage(message);
		Intent ack = new Intent(getAckMessageBroadcastAction());
		ack.putExtra("msgid", message.getMsgId());
		ack.putExtra("from", message.getTo());
		EMChat.getInstance().context.sendOrderedBroadcast(ack, null);
	}

	// Host side

	/** A message arrives from its sender: stored under the sender, counted unread, broadcast. */
	public void deliver(EMMessage message) {
		synchronized (this) {
			if (!EMChat.getInstance().appInited) {
				waiting.add(message);
				return;
			}
			EMConversation conversation = getConversation(message.getFrom());
			conversation.addMessage(message);
			conversation.unreadMsgCount++;
		}
		Intent intent = new Intent(getNewMessageBroadcastAction());
		intent.putExtra("msgid", message.getMsgId());
		intent.putExtra("from", message.getFrom());
		EMChat.getInstance().context.sendOrderedBroadcast(intent, null);
	}

	void deliverWaiting() {
		List<EMMessage> arrived;
		synchronized (this) {
			arrived = new ArrayList<EMMessage>(waiting);
			waiting.clear();
		}
		for (EMMessage message : arrived) {
			deliver(message);
		}
	}

	public void disconnect(int error) {
		List<EMConnectionListener> listeners;
		synchronized (this) {
			listeners = new ArrayList<EMConnectionListener>(connectionListeners);
		}
		for (EMConnectionListener listener : listeners) {
			listener.onDisconnected(error);
		}
	}
}
