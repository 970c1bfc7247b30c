package com.bravezo.shoufangbao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class CallClickListener2 implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public CallClickListener2(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.house.getMobile())));
	}
}
