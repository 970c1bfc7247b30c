/*
 * On each pull it clears firstLoad so the load leaves the spinner alone, then starts a new
 * TradeLoadTask and keeps it in activity.task.
 */
package com.bravezo.shoufangbao;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class TradeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private MyDetailHouseTradeActivity activity;

	public TradeRefreshListener(MyDetailHouseTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.firstLoad = false;
		activity.task = new TradeLoadTask(activity);
		activity.task.execute();
	}
}
