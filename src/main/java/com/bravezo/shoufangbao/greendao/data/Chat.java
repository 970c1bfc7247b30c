/*
 * Conversation entry built on EMContact that adds a header string and an unread message count,
 * with identity based only on the inherited username.
 */
package com.bravezo.shoufangbao.greendao.data;

import com.easemob.chat.EMContact;

/**
 * 单个会话对象
 * 
 */

public class Chat extends EMContact {
	private String header;
	private int unreadMsgCount;

	public String getHeader() {
		return header;
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setUnreadMsgCount(int count) {
		this.unreadMsgCount = count;
	}

	@Override
	public int hashCode() {
		// Hashes the username only, which keeps it consistent with equals; username must be
		// non-null here.
		return 17 * getUsername().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof Chat)) {
			return false;
		}
		// Header and unread count are ignored, so two chats with the same username are equal.
		return getUsername().equals(((Chat) o).getUsername());
	}

	@Override
	public String toString() {
		// Prefers nick and falls back to username when nick is null.
		return nick == null ? username : nick;
	}
}
