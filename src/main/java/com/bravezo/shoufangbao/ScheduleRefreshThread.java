package com.bravezo.shoufangbao;

import java.util.ArrayList;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.CustomDao$Properties;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.User;

/** Follow-up records are kept on the server and have no local table, so followUpList stays empty. */
public class ScheduleRefreshThread extends Thread {

	private final ScheduleDetailActivity activity;

	public ScheduleRefreshThread(ScheduleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int uid = User.currentUser().uid;
		long daytime = activity.calendar.getTimeInMillis() / 1000;
		long nextday = daytime + 24 * 60 * 60;
		CustomDao customDao = ShoufangbaoApplication.getDaoSession(activity).getCustomDao();
		activity.newCustomList = (ArrayList) customDao.queryBuilder()
				.where(CustomDao$Properties.Uid.eq(uid), CustomDao$Properties.Ctime.ge(daytime),
						CustomDao$Properties.Ctime.lt(nextday)).list();
		activity.followUpList = new ArrayList();
		activity.dealCustomList = (ArrayList) customDao.queryBuilder()
				.where(CustomDao$Properties.Uid.eq(uid), CustomDao$Properties.Status.eq(Custom.STATE_DEAL),
						CustomDao$Properties.Stime.ge(daytime), CustomDao$Properties.Stime.lt(nextday)).list();
		activity.observer.sendEmptyMessage(0);
	}
}
