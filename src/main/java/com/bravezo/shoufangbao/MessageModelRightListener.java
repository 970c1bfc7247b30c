/*
 * Opens the activity's dialog for adding a new SMS template when the bound view is clicked.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class MessageModelRightListener implements View.OnClickListener {

	private final MessageModelActivity activity;

	public MessageModelRightListener(MessageModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAddDialog();
	}
}
