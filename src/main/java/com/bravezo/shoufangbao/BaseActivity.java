/*
 * Base of the app's activities, with two static helpers. showUnlock opens LockPatternActivity when
 * the stored "isneedscreenpass" preference is on; isAppInForeground checks whether the app's own
 * process has foreground importance.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;

/** The plain base of the app's screens. */
public class BaseActivity extends Activity {

	/** Opens the unlock screen over the activity while the gesture lock is on. */
	public static void showUnlock(Activity activity) {
		// The default is false, so a missing preference means no lock screen.
		if (com.bravezo.shoufangbao.util.PreferenceHelper.getInstance(activity).getBoolean("isneedscreenpass", false)) {
			activity.startActivity(new android.content.Intent(activity, LockPatternActivity.class));
		}
	}

	/** True while one of the app's screens is in front, as when it switches between its own screens. */
	public static boolean isAppInForeground(android.content.Context context) {
		android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		// A null process list is treated as not in the foreground.
		if (processes != null) {
			for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
				// Only the process named like the package counts; the first match decides the
				// result.
				if (process.processName.equals(context.getPackageName())) {
					return process.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		// No matching process means not in the foreground.
		return false;
	}
}
