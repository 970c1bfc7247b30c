/*
 * Opens SelectAreaActivity with the entry screen's cityId under request code 1002, so the picked
 * area comes back through that activity's onActivityResult.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class AddressClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;

	public AddressClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, SelectAreaActivity.class).putExtra("cityid", activity.cityId), 1002);
	}
}
