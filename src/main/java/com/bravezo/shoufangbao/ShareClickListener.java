/*
 * Shows the BusinessDetailActivity's menuDialog on click; the dialog must be built before the
 * first click.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {

	private final BusinessDetailActivity activity;

	public ShareClickListener(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuDialog.show();
	}
}
