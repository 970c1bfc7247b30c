package com.easemob.chat;

/** Stand-in for the Easemob chat SDK's EMContact (com.easemob.chat): a chat user by name. */
public class EMContact {

	protected String username;
	protected String nick;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
