package com.bravezo.shoufangbao;

import android.view.View;

/**
 * Tapping the empty view restarts the search from the first page. It resets the offset to 0 and
 * the page to 1, flags a reload, shows the progress bar, and starts a new SearchResultTask.
 */
public class EmptyViewClickListener implements View.OnClickListener {

	private final SearchCustomActivity activity;

	public EmptyViewClickListener(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.offset = 0;
		activity.pageNumber = 1;
		activity.reloadPending = true;
		activity.progressBar.setVisibility(View.VISIBLE);
		// The new task is stored on the activity, replacing any earlier one.
		activity.loadTask = new SearchResultTask(activity);
		activity.loadTask.execute(new String[0]);
	}
}
