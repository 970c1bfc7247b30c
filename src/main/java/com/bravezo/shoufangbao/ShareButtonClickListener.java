package com.bravezo.shoufangbao;

import android.view.View;

/** Opens the share menu of the page. */
public class ShareButtonClickListener implements View.OnClickListener {

	private final UrlShowActivity activity;

	public ShareButtonClickListener(UrlShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareMenu.show();
	}
}
