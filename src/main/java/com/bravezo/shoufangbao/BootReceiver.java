/*
 * After boot, schedules with AlarmManager each stored alarm whose date-time string parses and is
 * still in the future, and deletes stored alarms whose time has passed. Each scheduled alarm
 * broadcasts to AlarmReceiver with its content, and alarms with a positive repeat value are also
 * set to repeat once a year.
 */
package com.bravezo.shoufangbao;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravezo.shoufangbao.greendao.AlarmDao;
import com.bravezo.shoufangbao.greendao.data.Alarm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BootReceiver extends BroadcastReceiver {

	public static Date parseDateTime(String datetime) throws ParseException {
		// Stored values look like "yyyy-MM-dd HH:mm"; the split calls below rely on that same
		// shape.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return dateFormat.parse(datetime);
	}

	private void scheduleAlarms(Context context) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		AlarmDao alarmDao = ShoufangbaoApplication.getDaoSession(context).getAlarmDao();
		ArrayList<Alarm> list = (ArrayList<Alarm>) alarmDao.queryBuilder()
				.list();

		Date currentDate = new Date();
		int i;
		for (i = 0; i < list.size(); ++i) {
			String alarmdateandtime = list.get(i).getAlarmdatetime();
			String alarmcontent = list.get(i).getContent();
			int alarmrepeat = list.get(i).getRepeate();
			boolean repeat;
			// Any positive repeat value counts as repeating; zero or a negative value means a
			// one-shot alarm.
			if (alarmrepeat > 0)
				repeat = true;
			else
				repeat = false;

			// A parse or split failure on one row is logged, and the loop moves on to the next
			// row.
			try {
				Date alarmDate = parseDateTime(alarmdateandtime);
				if (alarmDate.getTime() > currentDate.getTime()) {

					// The time is rebuilt from the string's fields. The month is reduced by one
					// because Calendar months start at 0, so a stored month of 03 becomes 2, and
					// seconds are set to 0.
					calendar.set(Integer.valueOf(alarmdateandtime.split(" ")[0]
							.split("-")[0]), Integer
							.valueOf(alarmdateandtime.split(" ")[0].split("-")[1])
							- 1, Integer.valueOf(alarmdateandtime.split(" ")[0]
							.split("-")[2]), Integer.valueOf(alarmdateandtime
							.split(" ")[1].split(":")[0]), Integer
							.valueOf(alarmdateandtime.split(" ")[1].split(":")[1]),
							0); // 初始化时间
					Intent alarmIntent = new Intent(context, AlarmReceiver.class);
					// The date-time string is used as the action so that each alarm gets its own
					// PendingIntent; intents that differ only in their extras would match and
					// share one.
					alarmIntent.setAction(alarmdateandtime);
					alarmIntent.putExtra("content", alarmcontent);
					PendingIntent pi = PendingIntent.getBroadcast(context, 0,
							alarmIntent, 0);
					AlarmManager am = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);
					am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi); // 设定闹钟
					if (repeat) {
						// The interval is 365 days in milliseconds: 365*24*60*60 = 31,536,000, and
						// multiplying by 1000L gives 31,536,000,000 as a long.
						am.setRepeating(AlarmManager.RTC_WAKEUP,
								calendar.getTimeInMillis(), 365 * 24 * 60 * 60 * 1000L, pi);
					}
				} else {
					// Alarms whose time has passed are removed from storage instead of being
					// scheduled.
					alarmDao.delete(list.get(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the boot-completed action triggers scheduling; any other action is ignored.
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			// Set the alarm here.
			scheduleAlarms(context);
		}
	}

}
