/*
 * Static helpers for the screens: text and toast shortcuts, date strings, title bar wiring,
 * reminder alarms, file extensions, guest checks and chart numbers. The alarm helpers work as a
 * pair. setAlarm stores an Alarm row keyed by a minute string and sets an AlarmManager broadcast
 * built by alarmIntent. cancelAlarm rebuilds the same PendingIntent from the same string to cancel
 * it, then deletes the rows with that key.
 */
package com.bravezo.shoufangbao.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravezo.shoufangbao.AlarmReceiver;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.ShoufangbaoApplication;
import com.bravezo.shoufangbao.greendao.AlarmDao;
import com.bravezo.shoufangbao.greendao.data.Alarm;
import com.bravezo.shoufangbao.greendao.data.User;
import com.stats.agent.StatsAgent;

public class CommonUtils {

	public static boolean isEmpty(String text) {
		// Whitespace-only text counts as empty.
		return text == null || text.trim().length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** "yyyy-MM-dd HH:mm" of a time in milliseconds. */
	public static String formatTime(long millis) {
		// A new formatter on each call, because SimpleDateFormat keeps mutable state and must not
		// be shared between threads; the device's time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
	}

	/** "yyyy-MM-dd" of a time in milliseconds. */
	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
	}

	/** Sets the navigation bar's title; its left image closes the screen. */
	public static void initTitleBar(final Activity activity, String title) {
		((TextView) activity.findViewById(R.id.navbar_title)).setText(title);
		// The layout must contain navbar_title and navbar_image_left, or findViewById returns null
		// and this throws.
		activity.findViewById(R.id.navbar_image_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/** As above, with an image on the right that runs the given listener. */
	public static void initTitleBar(Activity activity, String title, int rightImageRes, View.OnClickListener rightListener) {
		initTitleBar(activity, title);
		ImageView right = (ImageView) activity.findViewById(R.id.navbar_image_right);
		right.setImageResource(rightImageRes);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(rightListener);
	}

	// schedules

	/** The reminder lead of a warn type: 0 and 1 none, 2 five minutes, 3 thirty minutes. */
	public static long getWarnAheadMillis(int warntype) {
		switch (warntype) {
		case 2:
			// Example: type 2 gives 5 × 60 × 1000 = 300000 ms; unknown types fall through to 0.
			return 5 * 60 * 1000L;
		case 3:
			return 30 * 60 * 1000L;
		}
		return 0;
	}

	/** "yyyy-MM-dd HH:mm" of a time in milliseconds, the form Alarm rows and alarm actions use. */
	public static String formatDatetime(long millis) {
		// Alarm rows and alarm intents are matched by this exact string, so changing its format
		// orphans rows already stored.
		return formatTime(millis);
	}

	/** A reminder time as the confirm dialog shows it, e.g. "6月3日 15:00". */
	public static String formatReminderTime(long millis) {
		return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(millis));
	}

	/** The name of a Calendar.DAY_OF_WEEK value, 星期日 for SUNDAY (1) to 星期六 for SATURDAY (7). */
	public static String getWeekdayName(int dayOfWeek) {
		String[] names = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		// The + 7 keeps the index in range for 0: (0 - 1 + 7) % 7 = 6, while (1 - 1 + 7) % 7 = 0.
		return names[(dayOfWeek - 1 + 7) % 7];
	}

	public static void logEvent(Context context, String eventId) {
		StatsAgent.onEvent(context, eventId, null);
	}

	/** The broadcast an alarm at that minute with that text sends; BootReceiver builds the same. */
	private static PendingIntent alarmIntent(Context context, String datetime, String content) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		// The minute string is the action, and PendingIntents match on action and component but
		// not extras, so each minute maps to one broadcast. With request code 0 and flags 0, an
		// existing one is returned unchanged, text included.
		intent.setAction(datetime);
		intent.putExtra("content", content);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	/** Stores an Alarm row, so BootReceiver can set it again, and sets it in AlarmManager. */
	public static void setAlarm(Context context, Calendar calendar, String content, int repeat) {
		String datetime = formatDatetime(calendar.getTimeInMillis());
		// Stored before the alarm is set, so a row exists for every alarm set here.
		ShoufangbaoApplication.getDaoSession(context).getAlarmDao().insert(new Alarm(null, datetime, content, repeat));
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP takes wall-clock time and wakes the device to deliver.
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent(context, datetime, content));
	}

	/** Cancels the alarm setAlarm set for that minute, whatever its text (extras do not count in the match), and deletes its rows. */
	public static void cancelAlarm(Context context, Calendar calendar, String content) {
		String datetime = formatDatetime(calendar.getTimeInMillis());
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent(context, datetime, content));
		AlarmDao alarmDao = ShoufangbaoApplication.getDaoSession(context).getAlarmDao();
		// Deletes every row for that minute, duplicates included, whatever their content.
		alarmDao.deleteInTx(alarmDao.queryBuilder().where(AlarmDao.Properties.Alarmdatetime.eq(datetime)).list());
	}

	// houses

	/** A file's extension in lower case, "jpg" when it has none. */
	public static String getFileExtension(String path) {
		int dot = path == null ? -1 : path.lastIndexOf('.');
		// "/a/b.PNG" gives "png". "/a.d/file" has its dot before the last slash and "x." ends in
		// one, so both give "jpg", as null does.
		if (dot < 0 || dot < path.lastIndexOf('/') || dot == path.length() - 1) {
			return "jpg";
		}
		return path.substring(dot + 1).toLowerCase(Locale.US);
	}

	// customers
	/** A guest (not signed in) may look but not add: the current user is the default user. */
	public static boolean isRestricted() {
		// Compares usertype only, so any other type counts as signed in.
		return User.currentUser().usertype == User.TYPE_DEFAULTUSER;
	}

	public static void showRestrictedHint(Context context) {
		showMessage(context, "请先登录后再操作");
	}

	// the customer data chart

	/** A number with at most one decimal, as the chart's legend shows shares: 25, 33.3. */
	public static String formatDecimal(float value) {
		// Keeps at most one decimal and drops a trailing zero: 33.333 gives "33.3" and 25.0 gives
		// "25".
		return new java.text.DecimalFormat("0.#").format(value);
	}
}
