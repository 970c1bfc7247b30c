/*
 * Submits the requirement through DemandSaveTask, passing 1 for the release button and 0 for any
 * other clicked button.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class ReleaseSubmitClickListener implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public ReleaseSubmitClickListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DemandSaveTask.submit(activity, v.getId() == R.id.releaserequire_btn_release ? 1 : 0);
	}
}
