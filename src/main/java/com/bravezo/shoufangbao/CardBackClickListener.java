package com.bravezo.shoufangbao;

import android.view.View;

public class CardBackClickListener implements View.OnClickListener {

	private final MyCardEditActivity activity;

	public CardBackClickListener(MyCardEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
