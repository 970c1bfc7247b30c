package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;

import com.bravezo.shoufangbao.greendao.data.Schedule;
import com.bravezo.shoufangbao.util.CommonUtils;

import net.simonvt.numberpicker.NumberPicker;
import server.StandInServer;

/** The rules the schedule jobs rest on: reading a time out of text, when an alarm is set, the wheels. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

	private StandInServer server;
	private AddScheduleActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
		activity = ScheduleJobsTest.add(new Intent());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The time the confirm dialog offers for the text, or null when none is offered. */
	private String offered(String text) {
		ShadowAlertDialog.reset();
		activity.parseReminderText(text);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null) {
			return null;
		}
		dialog.dismiss();
		String message = shadowOf(dialog).getMessage().toString();
		return message.substring("是否添加时间为 ".length(), message.length() - " 的提醒".length());
	}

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
	public void textOffersOnlyAFutureTime() {
		assertNull(offered("明天开会"));
		assertNull(offered("下午去看房子吧"));
		assertNull(offered("1月1日签约"));
		assertEquals(from(Calendar.DAY_OF_MONTH, 3, -1), offered("三天后去看房"));
		assertEquals(from(Calendar.MINUTE, 30, -1), offered("半小时后提醒我"));
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		if (tomorrow.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			String date = (tomorrow.get(Calendar.MONTH) + 1) + "月" + tomorrow.get(Calendar.DAY_OF_MONTH) + "日";
			assertEquals(from(Calendar.DAY_OF_MONTH, 1, 9), offered("签约在" + date));
		}
	}

	@Test
	public void textReadsCountsAndMarkersAfterOtherWords() {
		assertEquals(from(Calendar.HOUR_OF_DAY, 3, -1), offered("三个小时后开会"));
		assertEquals(from(Calendar.HOUR_OF_DAY, 2, -1), offered("两个小时后开会"));
		assertEquals(from(Calendar.DAY_OF_MONTH, 2, -1), offered("过两天去看房"));
		assertEquals(from(Calendar.HOUR_OF_DAY, 20, -1), offered("二十小时后交房"));
		assertEquals(from(Calendar.DAY_OF_MONTH, 1, 15), offered("提醒我明天下午3点"));
		offered("今天下午3:5");
		offered("今天下午3:");
	}

	@Test
	public void bootReadsTheHourOfDay() throws Exception {
		Calendar c = Calendar.getInstance();
		c.setTime(BootReceiver.parseDateTime("2030-06-03 12:30"));
		assertEquals(12, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, c.get(Calendar.MINUTE));
	}

	@Test
	public void noAlarmWithoutReminderOrForAPastTime() {
		activity.onActivityResult(1, AddScheduleActivity.RESULT_OK, new Intent().putExtra("warntype", 0)
				.putExtra("canlendardata", ScheduleJobsTest.minutesAhead(60).getTimeInMillis()));
		ScheduleJobsTest.done(activity, "没有提醒");
		AddScheduleActivity past = ScheduleJobsTest.add(new Intent().putExtra("calendar", ScheduleJobsTest.minutesAhead(-60)));
		ScheduleJobsTest.done(past, "已经过去");
		assertEquals(2, ScheduleJobsTest.db().getScheduleDao().count());
		assertEquals(0, ScheduleJobsTest.db().getAlarmDao().count());
		assertEquals(0, ScheduleJobsTest.alarms().size());
	}

	@Test
	public void unchangedEditKeepsItsAlarm() {
		Calendar when = ScheduleJobsTest.minutesAhead(120);
		Schedule s = ScheduleJobsTest.stored(1, when, "量房", 1);
		CommonUtils.setAlarm(activity.getApplicationContext(), when, "量房", 0);
		AddScheduleActivity edit = ScheduleJobsTest.add(new Intent().putExtra("editMode", true).putExtra("schdata", s));
		ScheduleJobsTest.done(edit, "量房，带尺子");
		assertEquals("量房，带尺子", ScheduleJobsTest.db().getScheduleDao().load(s.getId()).getContent());
		assertEquals(1, ScheduleJobsTest.db().getAlarmDao().count());
		assertEquals(1, ScheduleJobsTest.alarms().size());
	}

	@Test
	public void wheelsFollowEachStepAndDropAPastReminder() {
		Calendar when = ScheduleJobsTest.minutesAhead(2 * 24 * 60);
		Intent intent = new Intent().putExtra("warntype", 3).putExtra("canlendardata", when.getTimeInMillis());
		ScheduleTimeActivity t = Robolectric.buildActivity(ScheduleTimeActivity.class, intent).setup().get();
		assertEquals(when.get(Calendar.YEAR), t.yearPicker.getValue());
		int hour = (when.get(Calendar.HOUR_OF_DAY) + 1) % 24;
		t.hourPicker.setValue(hour);
		t.onValueChange(t.hourPicker, when.get(Calendar.HOUR_OF_DAY), hour);
		assertEquals(hour, t.calendar.get(Calendar.HOUR_OF_DAY));
		assertEquals(3, t.warnType);

		t.yearPicker.setValue(2013);
		t.onScrollStateChange(t.yearPicker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
		t.findViewById(R.id.schtime_buttonok).performClick();
		assertEquals(0, shadowOf(t).getResultIntent().getIntExtra("warntype", -1));
	}
}
