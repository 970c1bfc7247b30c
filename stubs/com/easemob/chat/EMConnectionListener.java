package com.easemob.chat;

/** Stand-in for the Easemob chat SDK's EMConnectionListener (com.easemob.chat). */
public interface EMConnectionListener {

	/**
	 * Only onDisconnected exists here; the Easemob interface also declares onConnected.
	 */
	void onDisconnected(int error);
}
