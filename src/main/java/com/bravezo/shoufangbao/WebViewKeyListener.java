/*
 * Applies the back-key listener to UrlShowActivity's WebView.
 */
package com.bravezo.shoufangbao;

public class WebViewKeyListener extends WebKeyListener {

	public WebViewKeyListener(UrlShowActivity activity) {
		super(activity.webView);
	}
}
