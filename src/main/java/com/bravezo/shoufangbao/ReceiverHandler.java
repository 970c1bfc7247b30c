/*
 * Binding to the main looper makes any message handled here run on the UI thread, whichever thread
 * creates the handler.
 */
package com.bravezo.shoufangbao;

import android.os.Handler;
import android.os.Looper;

/** AlarmReceiver's handler on the main thread; nothing posts to it. */
public class ReceiverHandler extends Handler {

	final AlarmReceiver receiver;

	public ReceiverHandler(AlarmReceiver receiver) {
		super(Looper.getMainLooper());
		this.receiver = receiver;
	}
}
