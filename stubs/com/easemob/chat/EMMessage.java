package com.easemob.chat;

import java.util.UUID;

/** Stand-in for the Easemob chat SDK's EMMessage (com.easemob.chat): one message between two users. */
public class EMMessage {

	/** The SDK's message types, in the SDK's order (callers pass the ordinal). */
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	private final String msgId = UUID.randomUUID().toString();
	private final String from;
	private final String to;
	public boolean isAcked;

	public EMMessage(String from, String to) {
		this.from = from;
		this.to = to;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}
}
