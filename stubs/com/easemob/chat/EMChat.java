package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for the Easemob chat SDK's EMChat (com.easemob.chat), which is not served. It holds the
 * app's context and whether the app has said it is ready; messages that arrive before that wait.
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	Context context;
	boolean appInited;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		appInited = false;
		EMChatManager.getInstance().reset();
	}

	/** From now on arrivals are delivered; those that came before are delivered now. */
	public void setAppInited() {
		appInited = true;
		EMChatManager.getInstance().deliverWaiting();
	}
}
