package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class ProtocolClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public ProtocolClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ProtocolActivity.class));
	}
}
