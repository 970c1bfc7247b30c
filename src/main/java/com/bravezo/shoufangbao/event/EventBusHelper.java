/*
 * Hands out EventBus's default instance, so every caller posts to and registers on the same bus.
 */
package com.bravezo.shoufangbao.event;

import de.greenrobot.event.EventBus;

/** The app's one event bus: a changed schedule or trade is posted here for the screens that show it. */
public class EventBusHelper {

	public static EventBus getDefault() {
		return EventBus.getDefault();
	}
}
