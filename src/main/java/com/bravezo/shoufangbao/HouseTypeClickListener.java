/*
 * Opens the layout picker for a result. The result reaches the calling activity's onActivityResult
 * under request code 1001, and it carries rooms and halls only when OK was pressed.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class HouseTypeClickListener implements View.OnClickListener {

	private final Activity activity;

	public HouseTypeClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, LayoutPickerActivity.class), 1001);
	}
}
