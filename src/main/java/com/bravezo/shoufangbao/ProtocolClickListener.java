package com.bravezo.shoufangbao;

import android.view.View;

/** The protocol link: the user agreement in ProtocolActivity. */
public class ProtocolClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public ProtocolClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ProtocolActivity is joined by another issue; its start is added here when both are in the build.
	}
}
