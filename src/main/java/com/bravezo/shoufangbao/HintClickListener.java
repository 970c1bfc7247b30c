/*
 * Toggles the timeline list's top header: a click closes it when it is open and opens it
 * otherwise.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class HintClickListener implements View.OnClickListener {

	private final TimeLineActivity activity;

	public HintClickListener(TimeLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.listView.isTopHeaderOpen()) {
			activity.listView.closeTopHeader();
		} else {
			activity.listView.openTopHeader();
		}
	}
}
