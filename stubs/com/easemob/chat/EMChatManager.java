/*
 * Stand-in for the Easemob chat SDK's EMChatManager (not served by any package registry): it keeps
 * the conversations in memory, one per peer's user name, and talks to no chat service.
 */
package com.easemob.chat;

import java.util.Hashtable;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();

	private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

	public static EMChatManager getInstance() {
		return instance;
	}

	/** The conversation with the user, an empty one opened if there is none yet. */
	public synchronized EMConversation getConversation(String username) {
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}
}
