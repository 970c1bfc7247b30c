/*
 * Builds the customer list for ReportHouseGroupActivity. The query result is copied into a new
 * list, each customer's sort letter is set in place and the list is sorted. The list is then
 * installed on the activity together with a new CustomListAdapter and set on the group list view.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Reads the user's customers from the local database, gives each its sort letter (the upper-case
 * first letter of the name's pinyin, or "#"), sorts them A-Z with "#" last and shows them.
 */
public class LoadCustomsRunnable implements Runnable {

	private final ReportHouseGroupActivity activity;
	private final User user;

	public LoadCustomsRunnable(ReportHouseGroupActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void run() {
		ArrayList customs = new ArrayList(ShoufangbaoApplication.getDaoSession(activity).getCustomDao().queryBuilder()
				.where(CustomDao.Properties.Uid.eq(user.uid)).list());
		for (Object item : customs) {
			Custom custom = (Custom) item;
			String pinyin = activity.pinyinHelper.getPinyin(custom.getName()).toUpperCase();
			// For example, pinyin "zhang" gives "Z", while an empty pinyin or one starting with a
			// digit gives "#".
			custom.setSortLetters(pinyin.length() > 0 && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z'
					? pinyin.substring(0, 1) : "#");
		}
		Collections.sort(customs, new Comparator<Object>() {
			@Override
			public int compare(Object a, Object b) {
				String la = ((Custom) a).getSortLetters();
				String lb = ((Custom) b).getSortLetters();
				if (la.equals(lb)) {
					return 0;
				}
				// Equal letters return 0 and Collections.sort is stable, so customers under one
				// letter keep their database order. "#" sorts after every letter: "#" against "B"
				// gives 1.
				return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
			}
		});
		activity.customList = customs;
		activity.adapter = new CustomListAdapter(activity);
		activity.groupListView.setAdapter(activity.adapter);
	}
}
