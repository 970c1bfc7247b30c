/*
 * Opens the dialer prefilled with the listing's mobile number. ACTION_DIAL only fills in the
 * number, so the user still places the call.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class HouseDetailCallClickListener implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public HouseDetailCallClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.house.getMobile())));
	}
}
