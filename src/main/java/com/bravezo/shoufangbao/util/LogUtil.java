/*
 * Writes debug-level lines to the Android log under the given tag.
 */
package com.bravezo.shoufangbao.util;

import android.util.Log;

public class LogUtil {

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
