package com.bravezo.shoufangbao;

import android.view.View;

public class ProtocolClickListener2 implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public ProtocolClickListener2(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new android.content.Intent(activity, ProtocolActivity.class));
	}
}
