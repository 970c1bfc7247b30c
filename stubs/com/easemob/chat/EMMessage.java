package com.easemob.chat;

import java.util.UUID;

/** Stand-in for the Easemob chat SDK's EMMessage (com.easemob.chat): one message between two users. */
public class EMMessage {

	/** The SDK's message types, in the SDK's order (callers pass the ordinal). */
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	private final Type type;
	private final String msgId = UUID.randomUUID().toString();
	private final String from;
	private final String to;
	/** Set when the receiver has acknowledged the message. */
	public boolean isAcked;

	public EMMessage(Type type, String from, String to) {
		this.type = type;
		this.from = from;
		this.to = to;
	}

	public Type getType() {
		return type;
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
