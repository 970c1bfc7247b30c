/*
 * Opens MyHouseGroupActivity from HouseGroupActivity when the view it is set on is clicked.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class HouseGroupRightListener implements View.OnClickListener {

	private final HouseGroupActivity activity;

	public HouseGroupRightListener(HouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MyHouseGroupActivity.class));
	}
}
