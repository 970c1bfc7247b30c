/*
 * Empties UpHouseImageActivity's introEdit field when clicked.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {

	private final UpHouseImageActivity activity;

	public DeleteClickListener(UpHouseImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.introEdit.setText("");
	}
}
