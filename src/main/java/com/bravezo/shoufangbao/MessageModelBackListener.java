package com.bravezo.shoufangbao;

import android.view.View;

/** Leaves the templates. */
public class MessageModelBackListener implements View.OnClickListener {

	private final MessageModelActivity activity;

	public MessageModelBackListener(MessageModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
