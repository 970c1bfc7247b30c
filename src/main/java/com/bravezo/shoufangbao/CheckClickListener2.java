package com.bravezo.shoufangbao;

import android.view.View;

public class CheckClickListener2 implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public CheckClickListener2(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new android.content.Intent(activity, MyDetailHouseTradeActivity.class).putExtra("sid", activity.house.getId().intValue()).putExtra("ptype", com.bravezo.shoufangbao.greendao.data.Trade.HOUSE));
	}
}
