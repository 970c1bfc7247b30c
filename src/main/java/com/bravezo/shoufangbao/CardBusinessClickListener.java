/*
 * Opens SelectAreaActivity for the card editor under request code 1, passing its cityChanged flag
 * as "ischange" and its cityId as "cityid".
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class CardBusinessClickListener implements View.OnClickListener {

	private final MyCardEditActivity activity;

	public CardBusinessClickListener(MyCardEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectAreaActivity.class);
		intent.putExtra("ischange", activity.cityChanged);
		intent.putExtra("cityid", activity.cityId);
		activity.startActivityForResult(intent, 1);
	}
}
