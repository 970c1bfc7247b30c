package com.easemob.chat;

/** Stand-in for the Easemob chat SDK's EMError (com.easemob.chat): the connection error codes used. */
public class EMError {

	/** The same account signed in on another device. */
	public static final int CONNECTION_CONFLICT = -1014;
}
