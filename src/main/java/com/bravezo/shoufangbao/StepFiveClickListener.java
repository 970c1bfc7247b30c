/*
 * Sends tradecommission through DemandActionTask only while the detail screen is at step 5 and
 * checkUserVerified() is false; any other click does nothing.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class StepFiveClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public StepFiveClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.stepIndex != 5 || activity.checkUserVerified()) {
			return;
		}
		new DemandActionTask(activity, "tradecommission").execute();
	}
}
