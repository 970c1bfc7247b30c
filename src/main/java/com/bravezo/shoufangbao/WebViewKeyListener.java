package com.bravezo.shoufangbao;

import android.view.KeyEvent;
import android.view.View;

/** The back key steps back in the page while it has history. */
public class WebViewKeyListener implements View.OnKeyListener {

	private final UrlShowActivity activity;

	public WebViewKeyListener(UrlShowActivity activity) {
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
