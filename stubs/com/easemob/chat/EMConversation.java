package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Easemob chat SDK's EMConversation (com.easemob.chat): the messages with one peer. */
public class EMConversation {

	private final String username;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	int unreadMsgCount;

	EMConversation(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
	}

	public synchronized int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMMessage message : messages) {
			if (message.getMsgId().equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	synchronized void addMessage(EMMessage message) {
		messages.add(message);
	}
}
