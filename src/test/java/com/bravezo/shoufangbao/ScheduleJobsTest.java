/*
 * Tests the schedule feature from start to end. AddScheduleActivity stores a Schedule row and, for
 * a future time with a reminder, an Alarm row plus an RTC_WAKEUP alarm aimed at AlarmReceiver.
 * ScheduleTimeActivity returns the chosen time and reminder kind, ScheduleDetailActivity lists one
 * day's entries and counts, and BootReceiver sets stored alarms again. Each test starts a server
 * and signs uid 1 in, then reads results from the app's DaoSession and from Robolectric's record
 * of scheduled alarms. The last test feeds sentences to parseReminderText and reads the time the
 * confirm dialog offers.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.data.Alarm;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.Schedule;
import com.bravezo.shoufangbao.util.CommonUtils;

import net.simonvt.numberpicker.NumberPicker;
import server.StandInServer;

/** The schedule jobs, each from its start, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

	/**
	 * A fresh server for each test, stopped in tearDown.
	 */
	private StandInServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	DaoSession db() {
		return ShoufangbaoApplication.getDaoSession(app);
	}

	AlarmManager alarmManager() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * The alarms Robolectric records as set on the AlarmManager. A cancelled alarm no longer
	 * appears here, which the delete tests rely on.
	 */
	List<ScheduledAlarm> alarms() {
		return shadowOf(alarmManager()).getScheduledAlarms();
	}

	/**
	 * Seconds and milliseconds are zeroed to match the minute-resolution datetime strings, so
	 * 10:17:42.5 plus 60 gives 11:17:00.000. Negative minutes give a past time.
	 */
	static Calendar minutesAhead(int minutes) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, minutes);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/**
	 * Inserts a row straight into the DAO and sets no alarm; tests that need one call
	 * CommonUtils.setAlarm themselves.
	 */
	Schedule stored(int uid, Calendar when, String content, int warntype) {
		Schedule s = new Schedule(null, -1, uid, "", content, CommonUtils.formatDatetime(when.getTimeInMillis()),
				when.getTimeInMillis() / 1000, warntype, 0L, 1);
		db().getScheduleDao().insert(s);
		return s;
	}

	static AddScheduleActivity add(Intent intent) {
		return Robolectric.buildActivity(AddScheduleActivity.class, intent).setup().get();
	}

	/**
	 * Sets the text and taps the right navbar button, which saves.
	 */
	static void done(AddScheduleActivity a, String text) {
		a.contentEditText.setText(text);
		a.findViewById(R.id.navbar_image_right).performClick();
	}

	@Test
	public void addStoresTheEntryAndSetsItsAlarm() {
		// One hour ahead with the default reminder kind 1, which sets the alarm at the entry's own
		// time: the trigger equals when.
		Calendar when = minutesAhead(60);
		AddScheduleActivity a = add(new Intent().putExtra("calendar", when));
		done(a, "带客户看房");

		Schedule s = db().getScheduleDao().loadAll().get(0);
		assertEquals(-1, (int) s.getSchid());
		assertEquals(1, (int) s.getUid());
		assertEquals(when.getTimeInMillis() / 1000, (long) s.getUpdateTime());
		assertEquals(1, (int) s.getWarntype());
		String datetime = CommonUtils.formatDatetime(when.getTimeInMillis());
		assertEquals(datetime, s.getDatetime());
		Alarm row = db().getAlarmDao().loadAll().get(0);
		assertEquals(datetime, row.getAlarmdatetime());
		assertEquals("带客户看房", row.getContent());
		assertEquals(1, alarms().size());
		ScheduledAlarm alarm = alarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(when.getTimeInMillis(), alarm.triggerAtTime);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		// The action is the formatted datetime, so alarms at different minutes give different
		// PendingIntents under Intent.filterEquals.
		assertEquals(datetime, fired.getAction());
		assertEquals("带客户看房", fired.getStringExtra("content"));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		AddScheduleActivity empty = add(new Intent());
		// Whitespace-only text is refused with a toast; the screen stays open and no row is added.
		done(empty, "  ");
		assertEquals("请输入日程内容", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());
		assertEquals(1, db().getScheduleDao().count());

		AddScheduleActivity silent = add(new Intent());
		// A result for request code 1 that carries kind 0 turns the reminder off. canlendardata is
		// the time in milliseconds.
		silent.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("warntype", 0)
				.putExtra("canlendardata", minutesAhead(60).getTimeInMillis()));
		done(silent, "没有提醒");
		// A time an hour in the past is still stored but gets no alarm, so the three rows share
		// one alarm.
		done(add(new Intent().putExtra("calendar", minutesAhead(-60))), "已经过去");
		assertEquals(3, db().getScheduleDao().count());
		assertEquals(1, db().getAlarmDao().count());
		assertEquals(1, alarms().size());
	}

	@Test
	public void timeScreenReturnsTheWheelsAndTheReminder() {
		// Two days ahead at 10 o'clock, so the 15:00 chosen below is in the future.
		Calendar when = minutesAhead(2 * 24 * 60);
		when.set(Calendar.HOUR_OF_DAY, 10);
		AddScheduleActivity a = add(new Intent().putExtra("calendar", when));
		a.findViewById(R.id.addschedule_timelayout).performClick();
		// Tapping the time row starts ScheduleTimeActivity for request code 1 and passes the
		// current kind, 1.
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		assertEquals(1, started.intent.getIntExtra("warntype", -1));

		ScheduleTimeActivity t = Robolectric.buildActivity(ScheduleTimeActivity.class, started.intent).setup().get();
		// The idle scroll state is delivered by hand, as a finished scroll would be, so the
		// wheel's value reaches the chosen time.
		t.hourPicker.setValue(15);
		t.onScrollStateChange(t.hourPicker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
		// The 30-minute button sets kind 3, which is shown below as "提前30分钟提醒".
		t.findViewById(R.id.schtime_time30s).performClick();
		t.findViewById(R.id.schtime_buttonok).performClick();
		Intent result = shadowOf(t).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		when.set(Calendar.HOUR_OF_DAY, 15);
		assertEquals(3, result.getIntExtra("warntype", -1));
		assertEquals(when.getTimeInMillis(), result.getLongExtra("canlendardata", 0));

		// Passed back to the add screen, the result sets the title to the date and the subtitle to
		// the weekday and reminder.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result);
		assertEquals(CommonUtils.formatDate(when.getTimeInMillis()), a.titleView.getText().toString());
		assertEquals(CommonUtils.getWeekdayName(when.get(Calendar.DAY_OF_WEEK)) + " 提前30分钟提醒", a.viceTitleView.getText().toString());

		// A second screen opened from the same intent starts from that intent's time and from kind
		// 1.
		ScheduleTimeActivity wheels = Robolectric.buildActivity(ScheduleTimeActivity.class, started.intent).setup().get();
		assertEquals(when.get(Calendar.YEAR), wheels.yearPicker.getValue());
		wheels.hourPicker.setValue(11);
		// onValueChange on the hour wheel changes the hour at once and keeps kind 1.
		wheels.onValueChange(wheels.hourPicker, 10, 11);
		assertEquals(11, wheels.calendar.get(Calendar.HOUR_OF_DAY));
		assertEquals(1, wheels.warnType);
		// A year before now turns the reminder off (kind 0) once the scroll settles.
		wheels.yearPicker.setValue(2013);
		wheels.onScrollStateChange(wheels.yearPicker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(0, wheels.warnType);
		wheels.findViewById(R.id.schtime_buttoncancel).performClick();
		assertTrue(wheels.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(wheels).getResultCode());
	}

	@Test
	public void editReplacesTheAlarmOfAChangedTimeOnlyAndDeleteCancelsIt() {
		Calendar before = minutesAhead(120);
		Schedule s = stored(1, before, "签合同", 1);
		// The last argument 0 is the non-repeating case; rows with 1 repeat yearly, as the boot
		// test shows.
		CommonUtils.setAlarm(app, before, "签合同", 0);
		AddScheduleActivity a = add(new Intent().putExtra("editMode", true).putExtra("schdata", s));
		Calendar after = minutesAhead(180);
		// Kind 2 warns 5 minutes early: the alarm is at after minus 300000 ms, so a 13:40 entry
		// rings at 13:35.
		a.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("warntype", 2).putExtra("canlendardata", after.getTimeInMillis()));
		done(a, "签合同，带证件");

		Schedule row = db().getScheduleDao().load(s.getId());
		assertEquals(after.getTimeInMillis() / 1000, (long) row.getUpdateTime());
		assertEquals("签合同，带证件", row.getContent());
		long warn = after.getTimeInMillis() - 5 * 60 * 1000;
		List<Alarm> rows = db().getAlarmDao().loadAll();
		// The old alarm is gone: one row and one scheduled alarm remain, both at the new time.
		assertEquals(1, rows.size());
		assertEquals(CommonUtils.formatDatetime(warn), rows.get(0).getAlarmdatetime());
		assertEquals(1, alarms().size());
		assertEquals(warn, alarms().get(0).triggerAtTime);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		// Only the text changes here, so the row and the alarm keep the same trigger time.
		done(add(new Intent().putExtra("editMode", true).putExtra("schdata", row)), "签合同，带印章");
		assertEquals("签合同，带印章", db().getScheduleDao().load(s.getId()).getContent());
		assertEquals(1, db().getAlarmDao().count());
		assertEquals(warn, alarms().get(0).triggerAtTime);

		ScheduleDetailActivity d = day(after);
		// A long press and a confirm delete the entry. The boot broadcast afterwards sets nothing
		// again, which shows the alarm row is gone too.
		d.listView.getOnItemLongClickListener().onItemLongClick(d.listView, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, db().getAlarmDao().count());
		assertEquals(0, alarms().size());
	}

	@Test
	public void dictationFillsTheTextAndOffersItsTime() {
		AddScheduleActivity a = add(new Intent());
		a.findViewById(R.id.voice_button).performClick();
		Bundle results = new Bundle();
		// The recogniser's first result is the one used.
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList("后天下午3点去看房")));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);

		assertEquals("后天下午3点去看房", a.contentEditText.getText().toString());
		// 后天 is two days ahead and 下午3点 is 15:00. Seconds are left as they are, because both sides
		// are compared as formatted strings.
		Calendar expected = Calendar.getInstance();
		expected.add(Calendar.DAY_OF_MONTH, 2);
		expected.set(Calendar.HOUR_OF_DAY, 15);
		expected.set(Calendar.MINUTE, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否添加时间为 " + CommonUtils.formatReminderTime(expected.getTimeInMillis()) + " 的提醒",
				shadowOf(dialog).getMessage().toString());
		// Confirming copies the offered time into the entry's datetime and updateTime; updateTime
		// holds seconds.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(CommonUtils.formatDatetime(expected.getTimeInMillis()), a.schedule.getDatetime());
		assertEquals(CommonUtils.formatDatetime(expected.getTimeInMillis()), CommonUtils.formatDatetime(a.schedule.getUpdateTime() * 1000));
	}

	static ScheduleDetailActivity day(Calendar when) {
		// A clone is passed so that later changes to the caller's Calendar, such as those to next
		// below, cannot reach the activity.
		return Robolectric.buildActivity(ScheduleDetailActivity.class, new Intent().putExtra("calendar", (Calendar) when.clone())).setup().get();
	}

	static Custom custom(long ctime, Integer status, Long stime) {
		Custom c = new Custom();
		c.setUid(1);
		c.setCtime(ctime);
		c.setStatus(status);
		c.setStime(stime);
		return c;
	}

	@Test
	public void dayShowsItsOwnEntriesNewestFirstAndCounts() throws Exception {
		// Midnight thirty days ahead, with minutes and seconds at zero.
		Calendar midnight = minutesAhead(30 * 24 * 60);
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		Calendar at = (Calendar) midnight.clone();
		at.set(Calendar.HOUR_OF_DAY, 9);
		stored(1, at, "早上", 0);
		at.set(Calendar.HOUR_OF_DAY, 14);
		stored(1, at, "下午", 1);
		// The uid 2 entry at the same hour must not be shown to uid 1.
		stored(2, at, "别人的", 1);
		stored(1, midnight, "零点", 0);
		Calendar next = (Calendar) midnight.clone();
		next.add(Calendar.DAY_OF_MONTH, 1);
		// The next day's midnight entry falls outside the day and must not be shown.
		stored(1, next, "第二天零点", 0);
		long day = midnight.getTimeInMillis() / 1000;
		db().getCustomDao().insert(custom(day + 100, 1, null));
		db().getCustomDao().insert(custom(day + 200, 0, day + 300));
		// Created 100 s before midnight, this customer belongs to the previous day, so only the
		// first two count as new.
		db().getCustomDao().insert(custom(day - 100, 1, null));

		ScheduleDetailActivity d = day(at);
		// Three of uid 1's entries for the day are listed in reverse order of storing, not by
		// hour: 零点, stored last, comes first.
		assertEquals(3, d.listView.getAdapter().getCount());
		assertEquals("零点", ((Schedule) d.listView.getAdapter().getItem(0)).getContent());
		assertEquals("下午", ((Schedule) d.listView.getAdapter().getItem(1)).getContent());
		assertEquals("早上", ((Schedule) d.listView.getAdapter().getItem(2)).getContent());
		// The counts come from refreshThread. Waiting up to 100 times 50 ms for it, then idling,
		// lets its posted text reach the views.
		for (int i = 0; i < 100 && d.refreshThread.isAlive(); i++) {
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("新增客户 2 人", d.newCustomText.getText().toString());
		assertEquals("追踪记录 0 条", d.followCustomText.getText().toString());
		assertEquals("成交客户 1 人", d.dealCustomText.getText().toString());
		d.newCustomText.performClick();
		Intent newList = shadowOf(d).getNextStartedActivity();
		assertEquals(CustomLimitActivity.class.getName(), newList.getComponent().getClassName());
		assertEquals(2, ((java.util.List<?>) newList.getSerializableExtra("customlist")).size());
		assertEquals("新增客户", newList.getStringExtra("title"));

		// Clicking position 1 opens 下午 for editing with request code 1.
		d.listView.getOnItemClickListener().onItemClick(d.listView, null, 1, 0);
		ShadowActivity.IntentForResult edit = shadowOf(d).getNextStartedActivityForResult();
		assertEquals(1, edit.requestCode);
		assertTrue(edit.intent.getBooleanExtra("editMode", false));
		assertEquals("下午", ((Schedule) edit.intent.getSerializableExtra("schdata")).getContent());

		// Nothing is stored two days after the chosen midnight, so the empty layout shows and its
		// button starts the add screen on that day.
		next.add(Calendar.DAY_OF_MONTH, 1);
		ScheduleDetailActivity empty = day(next);
		assertEquals(0, empty.listView.getAdapter().getCount());
		assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
		empty.emptyButton.performClick();
		ShadowActivity.IntentForResult added = shadowOf(empty).getNextStartedActivityForResult();
		assertEquals(AddScheduleActivity.class.getName(), added.intent.getComponent().getClassName());
		assertEquals(1, added.requestCode);
		assertEquals(empty.calendar.getTimeInMillis(), ((Calendar) added.intent.getSerializableExtra("calendar")).getTimeInMillis());
	}

	@Test
	public void longPressDeletesTheEntryAndItsAlarm() {
		Calendar when = minutesAhead(90);
		stored(1, when, "交房", 1);
		CommonUtils.setAlarm(app, when, "交房", 0);
		ScheduleDetailActivity d = day(when);
		// The long press is consumed and brings up a confirm dialog.
		assertTrue(d.listView.getOnItemLongClickListener().onItemLongClick(d.listView, null, 0, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the deletion's follow-up work, including the list refresh.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(0, db().getScheduleDao().count());
		assertEquals(0, db().getAlarmDao().count());
		assertEquals(0, alarms().size());
		assertEquals(0, d.listView.getAdapter().getCount());
	}

	@Test
	public void firedAlarmOpensTheReminder() {
		AddScheduleActivity a = add(new Intent().putExtra("calendar", minutesAhead(60)));
		done(a, "回访王先生");
		// Firing sends the alarm's PendingIntent. Idling runs AlarmReceiver, which starts
		// AlarmActivity from outside any activity, hence the FLAG_ACTIVITY_NEW_TASK check.
		shadowOf(alarmManager()).fireAlarm(alarms().get(0));
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
		assertEquals("小宝提醒", ((TextView) alarm.findViewById(R.id.title)).getText().toString());
		assertEquals("回访王先生", ((TextView) alarm.findViewById(R.id.feature)).getText().toString());
		alarm.findViewById(R.id.update).performClick();
		assertTrue(alarm.isFinishing());
		// A second instance from the same intent tests the ignore button.
		AlarmActivity ignored = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
		ignored.findViewById(R.id.ignore).performClick();
		assertTrue(ignored.isFinishing());
	}

	@Test
	public void bootSetsFutureAlarmsAgainAndDropsPastOnes() throws Exception {
		// With no stored alarms, a boot sets none.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, alarms().size());

		Calendar future = minutesAhead(24 * 60);
		Calendar past = minutesAhead(-24 * 60);
		// Alarm rows hold a datetime string, the content and a repeat flag: 0 here and 1 for the
		// yearly row.
		db().getAlarmDao().insert(new Alarm(null, CommonUtils.formatDatetime(future.getTimeInMillis()), "复查", 0));
		db().getAlarmDao().insert(new Alarm(null, CommonUtils.formatDatetime(past.getTimeInMillis()), "过期", 0));
		Calendar yearly = minutesAhead(48 * 60);
		db().getAlarmDao().insert(new Alarm(null, CommonUtils.formatDatetime(yearly.getTimeInMillis()), "年检", 1));
		// ACTION_TIME_CHANGED given straight to onReceive neither sets alarms nor removes rows;
		// only the boot below does.
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
		assertEquals(0, alarms().size());
		assertEquals(3, db().getAlarmDao().count());

		// The boot sets the future and yearly alarms and deletes the past row, so 3 rows become 2.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, alarms().size());
		// Compared in whole minutes because the stored string holds no seconds.
		assertEquals(future.getTimeInMillis() / 60000, alarms().get(0).triggerAtTime / 60000);
		assertEquals("复查", shadowOf(alarms().get(0).operation).getSavedIntent().getStringExtra("content"));
		// A repeating alarm keeps its stored time and repeats yearly.
		assertEquals(yearly.getTimeInMillis() / 60000, alarms().get(1).triggerAtTime / 60000);
		// One year is 365 × 86400000 = 31536000000 ms, beyond int range. The L makes the last
		// multiplication long.
		assertEquals(365 * 24 * 3600 * 1000L, alarms().get(1).interval);
		List<Alarm> rows = db().getAlarmDao().loadAll();
		assertEquals(2, rows.size());
		assertEquals("复查", rows.get(0).getContent());

		Calendar c = Calendar.getInstance();
		// Only the hour and minute of the parsed date are checked, 12 and 30.
		c.setTime(BootReceiver.parseDateTime("2030-06-03 12:30"));
		assertEquals(12, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, c.get(Calendar.MINUTE));
	}

	/**
	 * Built on first use and kept for the rest of a test. JUnit makes a new test object for each
	 * test, so each test starts with none.
	 */
	private AddScheduleActivity activity;

	/** The time the confirm dialog offers for the text, or null when none is offered. */
	private String offered(String text) {
		if (activity == null) {
			activity = add(new Intent());
		}
		// Cleared so that a dialog from an earlier call is not read as this call's.
		ShadowAlertDialog.reset();
		activity.parseReminderText(text);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null) {
			return null;
		}
		dialog.dismiss();
		String message = shadowOf(dialog).getMessage().toString();
		// Keeps the text between the fixed prefix "是否添加时间为 " and the suffix " 的提醒".
		return message.substring("是否添加时间为 ".length(), message.length() - " 的提醒".length());
	}

	/**
	 * Now, moved by amount in field. An hour of 0 or more also sets that hour with zero minutes;
	 * -1 keeps the clock time. It is formatted as the dialog formats it, so comparisons happen at
	 * that format's resolution.
	 */
	private static String from(int field, int amount, int hour) {
		Calendar c = Calendar.getInstance();
		c.add(field, amount);
		if (hour >= 0) {
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, 0);
		}
		return CommonUtils.formatReminderTime(c.getTimeInMillis());
	}

	@Test
	public void textOffersOnlyAFutureTimeReadAfterOtherWords() {
		// None of these three sentences gets a dialog.
		assertNull(offered("明天开会"));
		assertNull(offered("下午去看房子吧"));
		assertNull(offered("1月1日签约"));
		// Counted offsets: three days and half an hour from now.
		assertEquals(from(Calendar.DAY_OF_MONTH, 3, -1), offered("三天后去看房"));
		assertEquals(from(Calendar.MINUTE, 30, -1), offered("半小时后提醒我"));
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		// Skipped when tomorrow falls in the next year, as on 31 December, since the text has no
		// year. A bare date is offered at 9:00.
		if (tomorrow.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			String date = (tomorrow.get(Calendar.MONTH) + 1) + "月" + tomorrow.get(Calendar.DAY_OF_MONTH) + "日";
			assertEquals(from(Calendar.DAY_OF_MONTH, 1, 9), offered("签约在" + date));
		}
		// Counts and markers after other words.
		assertEquals(from(Calendar.HOUR_OF_DAY, 3, -1), offered("三个小时后开会"));
		// 两 reads as 2 and 二十 as 20.
		assertEquals(from(Calendar.HOUR_OF_DAY, 2, -1), offered("两个小时后开会"));
		assertEquals(from(Calendar.DAY_OF_MONTH, 2, -1), offered("过两天去看房"));
		assertEquals(from(Calendar.HOUR_OF_DAY, 20, -1), offered("二十小时后交房"));
		assertEquals(from(Calendar.DAY_OF_MONTH, 1, 15), offered("提醒我明天下午3点"));
		// Incomplete clock times only have to not throw; what they offer is not checked.
		offered("今天下午3:5");
		offered("今天下午3:");
	}
}
