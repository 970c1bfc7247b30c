/*
 * On a pull to refresh of MyHouseGroupActivity, clears firstLoad and starts a new
 * MyHouseGroupLoadTask kept in groupTask. A new task is needed each time because an AsyncTask can
 * execute only once.
 */
package com.bravezo.shoufangbao;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class HouseGroupRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final MyHouseGroupActivity activity;

	public HouseGroupRefreshListener(MyHouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.firstLoad = false;
		activity.groupTask = new MyHouseGroupLoadTask(activity);
		activity.groupTask.execute();
	}
}
