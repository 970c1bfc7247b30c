/*
 * On a worker thread, loads three lists for the current user and the activity's chosen day: the
 * customers created that day, the follow-up records written that day, and the customers whose deal
 * time falls in that day. It stores them in the activity's fields, sets a preference flag and then
 * messages the observer, which shows the counts on the main thread.
 */
package com.bravezo.shoufangbao;

import java.util.ArrayList;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.CustomRecordDao;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.greendao.data.CustomRecord;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;

/** The day's new customers, follow-ups (the CustomRecord rows that FollowSaveTask keeps) and deals. */
public class ScheduleRefreshThread extends Thread {

	private final ScheduleDetailActivity activity;

	public ScheduleRefreshThread(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int uid = User.currentUser().uid;
		// The day spans from daytime up to but not including nextday, in seconds, so the calendar
		// must already be at the start of the day. Example: 1,700,000,000,000 ms gives daytime
		// 1,700,000,000 and nextday 1,700,086,400.
		long daytime = activity.calendar.getTimeInMillis() / 1000;
		long nextday = daytime + 24 * 60 * 60;
		CustomDao customDao = ShoufangbaoApplication.getDaoSession(activity).getCustomDao();
		activity.newCustomList = (ArrayList) customDao.queryBuilder()
				.where(CustomDao.Properties.Uid.eq(uid), CustomDao.Properties.Ctime.ge(daytime),
						CustomDao.Properties.Ctime.lt(nextday)).list();
		// Each record becomes a CustomFollow, with rid as cfid and ctime as createTime, so
		// followUpList holds only CustomFollow objects.
		activity.followUpList = new ArrayList();
		for (CustomRecord record : ShoufangbaoApplication.getDaoSession(activity).getCustomRecordDao().queryBuilder()
				.where(CustomRecordDao.Properties.Uid.eq(uid), CustomRecordDao.Properties.Ctime.ge(daytime),
						CustomRecordDao.Properties.Ctime.lt(nextday)).list()) {
			CustomFollow follow = new CustomFollow();
			follow.setCfid(record.getRid());
			follow.setCid(record.getCid());
			follow.setContent(record.getContent());
			follow.setCreateTime(record.getCtime());
			activity.followUpList.add(follow);
		}
		// A customer counts as a deal only with status STATE_DEAL and an stime inside the day.
		activity.dealCustomList = (ArrayList) customDao.queryBuilder()
				.where(CustomDao.Properties.Uid.eq(uid), CustomDao.Properties.Status.eq(Custom.STATE_DEAL),
						CustomDao.Properties.Stime.ge(daytime), CustomDao.Properties.Stime.lt(nextday)).list();
		PreferenceHelper.getInstance(activity).putInt("task_checksch", 1);
		// Sent last, after all three lists are assigned, so the observer reads complete lists.
		activity.observer.sendEmptyMessage(0);
	}
}
