/*
 * Runs on the main looper. On any message, it fills the three summary texts from the sizes of
 * newCustomList, followUpList and dealCustomList. ScheduleRefreshThread sends the message once
 * those lists are filled.
 */
package com.bravezo.shoufangbao;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;

public class ScheduleObserver extends Handler {

	private final ScheduleDetailActivity activity;

	public ScheduleObserver(ScheduleDetailActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The second argument to buildSummaryHtml, 0, 1 or 2, selects which summary is built; the
		// result is rendered as HTML.
		activity.newCustomText.setText(Html.fromHtml(activity.buildSummaryHtml(activity.newCustomList.size(), 0)));
		activity.followCustomText.setText(Html.fromHtml(activity.buildSummaryHtml(activity.followUpList.size(), 1)));
		activity.dealCustomText.setText(Html.fromHtml(activity.buildSummaryHtml(activity.dealCustomList.size(), 2)));
	}
}
