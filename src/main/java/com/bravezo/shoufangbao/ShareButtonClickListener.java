/*
 * Shows the UrlShowActivity's shareMenu on click; the menu must exist before the first click.
 */
package com.bravezo.shoufangbao;

import android.view.View;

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
