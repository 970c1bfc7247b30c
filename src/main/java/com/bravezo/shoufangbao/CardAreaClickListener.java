/*
 * Opens CenterCityActivity for the card editor under request code 0; the picked city comes back as
 * the "city" and "cityid" extras.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class CardAreaClickListener implements View.OnClickListener {

	private final MyCardEditActivity activity;

	public CardAreaClickListener(MyCardEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, CenterCityActivity.class), 0);
	}
}
