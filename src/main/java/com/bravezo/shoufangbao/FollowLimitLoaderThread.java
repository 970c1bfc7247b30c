/*
 * Prepares CustomFollowLimitActivity's follow-up list off the UI thread. It copies
 * customFollowList, sorts the copy newest first, and looks up each distinct customer's name in the
 * local Custom table for the current user. The sorted copy and the cid-to-name map are handed to
 * the activity and its adapter on the UI thread.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.greendao.data.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FollowLimitLoaderThread extends Thread {

	private final CustomFollowLimitActivity activity;

	public FollowLimitLoaderThread(CustomFollowLimitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A copy, so sorting never reorders the activity's own list; a null list gives an empty
		// result.
		final ArrayList items = new ArrayList();
		if (activity.customFollowList != null) {
			items.addAll(activity.customFollowList);
		}
		Collections.sort(items, new Comparator<Object>() {
			@Override
			public int compare(Object a, Object b) {
				// The arguments are swapped to sort in descending order. A missing create time
				// counts as 0, so those items sort last.
				return Long.compare(time((CustomFollow) b), time((CustomFollow) a));
			}
		});
		final HashMap<Integer, String> names = new HashMap<Integer, String>();
		CustomDao dao = ShoufangbaoApplication.getDaoSession(activity).getCustomDao();
		for (Object item : items) {
			Integer cid = ((CustomFollow) item).getCid();
			// Each cid is queried only once, and a null cid gets no entry in the map.
			if (cid != null && !names.containsKey(cid)) {
				List<Custom> found = dao.queryBuilder().where(CustomDao.Properties.Cid.eq(cid),
						CustomDao.Properties.Uid.eq(User.currentUser().uid)).list();
				// A customer not found for this user maps to an empty name.
				names.put(cid, found.isEmpty() ? "" : found.get(0).getName());
			}
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both results are assigned on the UI thread before the adapter redraws.
				activity.filteredItems = items;
				activity.adapter.names = names;
				activity.adapter.notifyDataSetChanged();
			}
		});
	}

	private static long time(CustomFollow follow) {
		return follow.getCreateTime() == null ? 0 : follow.getCreateTime();
	}
}
