/*
 * Switches the release list between the published and draft fragments and restyles the two tabs as
 * a pair, so exactly one appears selected.
 */
package com.bravezo.shoufangbao;

import android.graphics.Color;
import android.view.View;

public class ReleaseTabClickListener implements View.OnClickListener {

	private final MyReleaseActivity activity;

	public ReleaseTabClickListener(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the left button's id selects published; any other view, the right tab included,
		// shows drafts.
		boolean published = v.getId() == R.id.myrelease_bleft;
		activity.switchFragment(activity.currentFragment, published ? activity.publishedFragment : activity.draftFragment);
		activity.leftTab.setBackgroundColor(Color.parseColor(published ? "#f5f5f5" : "#ffffff"));
		activity.leftTab.setTextColor(Color.parseColor(published ? "#505050" : "#e0e0e0"));
		activity.rightTab.setBackgroundColor(Color.parseColor(published ? "#ffffff" : "#f5f5f5"));
		activity.rightTab.setTextColor(Color.parseColor(published ? "#e0e0e0" : "#505050"));
	}
}
