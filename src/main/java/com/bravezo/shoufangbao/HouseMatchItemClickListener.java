/*
 * Opens the timeline screen for one customer, passing the Custom as the "customdata" extra;
 * because that customer is fixed when the listener is built, each row needs its own listener.
 */
package com.bravezo.shoufangbao;

import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Custom;

public class HouseMatchItemClickListener implements View.OnClickListener {

	private final HouseMatchActivity activity;
	private final Custom custom;

	public HouseMatchItemClickListener(HouseMatchActivity activity, Custom custom, int position) {
		this.activity = activity;
		this.custom = custom;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new android.content.Intent(activity, TimeLineActivity.class).putExtra("customdata", custom));
	}
}
