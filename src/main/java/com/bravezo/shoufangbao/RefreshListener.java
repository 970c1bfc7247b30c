/*
 * Drives paging for the search results list: pulling down restarts from page 1 with offset 0, and
 * pulling up asks for the next page unless noMoreData is set.
 */
package com.bravezo.shoufangbao;

import android.widget.ListView;

import com.bravezo.shoufangbao.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private final SearchCustomActivity activity;

	public RefreshListener(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.offset = 0;
		activity.pageNumber = 1;
		activity.reloadPending = true;
		activity.noMoreData = false;
		// Both pull directions are allowed again after a fresh start.
		activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		activity.loadTask = new SearchResultTask(activity);
		activity.loadTask.execute(new String[0]);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.noMoreData) {
			// Completing the refresh is posted to run after this callback returns, so the list
			// leaves its refreshing state even though no task starts.
			activity.refreshListView.post(new Runnable() {
				@Override
				public void run() {
					activity.refreshListView.onRefreshComplete();
				}
			});
			CommonUtils.showMessage(activity, "没有更多需求了");
			return;
		}
		// pageNumber advances before the task runs, e.g. from 1 to 2 on the first pull-up after a
		// refresh.
		activity.pageNumber++;
		activity.loadTask = new SearchResultTask(activity);
		activity.loadTask.execute(new String[0]);
	}
}
