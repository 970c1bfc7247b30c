/*
 * Stand-in for the Easemob chat SDK's EMConversation (not served by any package registry): the
 * conversation with one peer, kept in memory by the EMChatManager stand-in.
 */
package com.easemob.chat;

public class EMConversation {

	private final String username;

	EMConversation(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
	}
}
