/*
 * Runs the app's greenDAO layer under Robolectric through ShoufangbaoApplication's shared session.
 * It checks four things: that the tables open, how query results come back, that writes go through
 * attached entities, and that NULL columns read as 0. fresh() wraps the same database in a new
 * session, so its loads read rows rather than objects the first session already holds. The tests
 * need no call order of their own beyond what each sets up.
 */
package com.bravezo.shoufangbao.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.database.sqlite.SQLiteDatabase;

import com.bravezo.shoufangbao.ShoufangbaoApplication;
import com.bravezo.shoufangbao.greendao.data.Alarm;
import com.bravezo.shoufangbao.greendao.data.AllDemand;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.Schedule;

import de.greenrobot.dao.DaoException;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	private DaoSession session() {
		return ShoufangbaoApplication.getDaoSession(ShoufangbaoApplication.getContext());
	}

	/** A session with an empty identity scope, so that loads read the table. */
	private DaoSession fresh() {
		return new DaoMaster(session().getDatabase()).newSession();
	}

	private Schedule schedule(int uid, long updateTime, String content) {
		return new Schedule(null, -1, uid, "", content, "2026-12-16 10:00", updateTime, 1, 0L, 0);
	}

	@Test
	public void allTablesOpenAndSchedulesOfADayComeBackNewestFirst() {
		DaoSession session = session();
		SQLiteDatabase db = session.getDatabase();
		for (String table : new String[] { "CUSTOM", "TRADE", "ALL_DEMAND", "BUILD_BASE", "BUSINESS_BASE",
				"CUSTOM_RECORD", "SCHEDULE", "MESSAGE_MODEL", "ALARM" }) {
			// A count query on a missing table throws, so this loop proves each table exists; the
			// cursor is closed at once because only opening it matters.
			db.rawQuery("SELECT COUNT(*) FROM '" + table + "'", null).close();
		}
		ScheduleDao dao = session.getScheduleDao();
		dao.insert(schedule(7, 1000, "早"));
		dao.insert(schedule(7, 2000, "晚"));
		dao.insert(schedule(7, 9000, "明天"));
		dao.insert(schedule(8, 1500, "别人"));

		// Worked case: uid 7 with 0 <= time < 5000 keeps 1000 and 2000 and drops 9000 (outside the
		// window) and uid 8's 1500. Descending order then puts 2000 ("晚") first.
		List<Schedule> day = dao.queryBuilder()
				.where(ScheduleDao.Properties.Uid.eq(7), ScheduleDao.Properties.UpdateTime.ge(0),
						ScheduleDao.Properties.UpdateTime.lt(5000))
				.orderDesc(ScheduleDao.Properties.UpdateTime).list();
		assertEquals(2, day.size());
		assertEquals("晚", day.get(0).getContent());
		assertEquals("早", day.get(1).getContent());
	}

	@Test
	public void emptyResultIsAnArrayList() {
		// BootReceiver, ScheduleDetailActivity and MessageModelActivity cast list() to ArrayList.
		ArrayList<Alarm> none = (ArrayList<Alarm>) session().getAlarmDao().queryBuilder().list();
		assertTrue(none.isEmpty());
	}

	@Test
	public void attachedEntityReachesTableDetachedThrows() {
		Custom custom = new Custom();
		custom.setName("李先生");
		session().getCustomDao().insert(custom);
		custom.setName("李总");
		custom.update();
		Custom stored = fresh().getCustomDao().load(custom.getId());
		assertEquals("李总", stored.getName());
		stored.setName("改了没存");
		// refresh rereads the stored row, so the unsaved name is replaced by the stored one.
		stored.refresh();
		assertEquals("李总", stored.getName());
		stored.delete();
		assertNull(fresh().getCustomDao().load(custom.getId()));

		try {
			// A Custom built with new belongs to no session, so update has no DAO to write through
			// and throws DaoException.
			new Custom().update();
			fail("a detached entity must not reach the table");
		} catch (DaoException expected) {
		}
	}

	@Test
	public void nullIntColumnsOfADemandReadAsZero() {
		// Raw SQL sets only TITLE and leaves the other columns NULL; the asserts require the DAO
		// to read those integer columns as 0, not null.
		session().getDatabase().execSQL("INSERT INTO ALL_DEMAND (TITLE) VALUES ('求购')");
		AllDemand read = session().getAllDemandDao().queryBuilder().unique();
		assertEquals(Integer.valueOf(0), read.getDisqu());
		assertEquals(Integer.valueOf(0), read.getCityid());
	}
}
