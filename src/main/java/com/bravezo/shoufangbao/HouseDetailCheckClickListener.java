/*
 * Opens MyDetailHouseTradeActivity for this listing, passing the listing's id converted to an int
 * as sid and Trade.HOUSE as ptype.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class HouseDetailCheckClickListener implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public HouseDetailCheckClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new android.content.Intent(activity, MyDetailHouseTradeActivity.class).putExtra("sid", activity.house.getId().intValue()).putExtra("ptype", com.bravezo.shoufangbao.greendao.data.Trade.HOUSE));
	}
}
