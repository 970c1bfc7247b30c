/*
 * The public constructor takes BusinessDetailActivity's WebView; the package constructor takes any
 * WebView.
 */
package com.bravezo.shoufangbao;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/** The back key steps back in the page while it has history. */
public class WebKeyListener implements View.OnKeyListener {

	private final WebView webView;

	public WebKeyListener(BusinessDetailActivity activity) {
		this(activity.webView);
	}

	WebKeyListener(WebView webView) {
		this.webView = webView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down is consumed. When there is no history, false is returned, so the back
		// key goes on to the activity as usual.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
