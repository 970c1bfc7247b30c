/*
 * Stand-in for the analytics agent (not served by any package registry): it records the pages and
 * events it is given in memory and sends nothing.
 */
package com.stats.agent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.Context;

public class StatsAgent {

	public static final List<String> events = new ArrayList<String>();

	public static synchronized void onResume(Context context) {
		events.add("resume:" + context.getClass().getSimpleName());
	}

	public static synchronized void onPause(Context context) {
		events.add("pause:" + context.getClass().getSimpleName());
	}

	public static synchronized void onEvent(Context context, String eventId, Map<String, String> params) {
		events.add(eventId + ":" + params);
	}
}
