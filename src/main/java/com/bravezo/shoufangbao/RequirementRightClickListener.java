/*
 * Shows the activity's actionSheet on click; the sheet must exist before the first click.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class RequirementRightClickListener implements View.OnClickListener {

	private final ReleaseRequirementActivity activity;

	public RequirementRightClickListener(ReleaseRequirementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionSheet.show();
	}
}
