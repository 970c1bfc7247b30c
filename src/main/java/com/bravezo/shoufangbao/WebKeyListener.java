package com.bravezo.shoufangbao;

import android.view.KeyEvent;
import android.view.View;

/** The back key steps back in the building's page while it has history. */
public class WebKeyListener implements View.OnKeyListener {

	private final BusinessDetailActivity activity;

	public WebKeyListener(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && activity.webView.canGoBack()) {
			activity.webView.goBack();
			return true;
		}
		return false;
	}
}
