/*
 * Works out, on a background thread, how far each new-user task is done. Each key's count comes
 * from the database for the current uid or from preferences, is scaled against NEEDED and capped
 * at 100. All scores are then written into activity.taskScores and the list adapter is refreshed
 * in one runOnUiThread step. taskScores must already hold one entry per task, because that step
 * uses set rather than add.
 */
package com.bravezo.shoufangbao;

import android.widget.BaseAdapter;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.CustomRecordDao;
import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.ScheduleDao;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;

/**
 * Counts what the app holds: the user's schedules (task_schedule), customers (task_addcustom) and
 * follow-ups (task_addcusfollow); for the other keys, the count that the screen doing the task keeps
 * under the key.
 */
public class TaskProgressThread extends Thread {

	/** How many of each task, in the order of NewTaskActivity.taskKeys, make it complete. */
	static final int[] NEEDED = { 1, 1, 5, 5, 1, 1 };

	private final NewTaskActivity activity;

	public TaskProgressThread(NewTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int uid = User.currentUser().uid;
		DaoSession session = ShoufangbaoApplication.getDaoSession(activity);
		PreferenceHelper preferences = PreferenceHelper.getInstance(activity);
		// Scores collect in a local array, so the shared taskScores list is touched only on the UI
		// thread.
		final int[] scores = new int[NewTaskActivity.taskKeys.length];
		for (int i = 0; i < scores.length; i++) {
			String key = NewTaskActivity.taskKeys[i];
			long done;
			if (key.equals("task_schedule")) {
				done = session.getScheduleDao().queryBuilder().where(ScheduleDao.Properties.Uid.eq(uid)).count();
			} else if (key.equals("task_addcustom")) {
				done = session.getCustomDao().queryBuilder().where(CustomDao.Properties.Uid.eq(uid)).count();
			} else if (key.equals("task_addcusfollow")) {
				done = session.getCustomRecordDao().queryBuilder().where(CustomRecordDao.Properties.Uid.eq(uid)).count();
			} else {
				done = preferences.getInt(key, 0);
			}
			// The math is long, then capped. For example, 3 follow-ups of 5 needed gives 100*3/5 =
			// 60, and 7 of 5 gives 140, capped to 100. Division truncates, so 1 of 3 would show
			// 33.
			scores[i] = (int) Math.min(100, 100 * done / NEEDED[i]);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < scores.length; i++) {
					activity.taskScores.set(i, scores[i]);
				}
				((BaseAdapter) activity.taskListView.getAdapter()).notifyDataSetChanged();
			}
		});
	}
}
