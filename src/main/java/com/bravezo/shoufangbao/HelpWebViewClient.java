/*
 * Shows the help screen's progress bar while a page loads and hides it when loading finishes. Link
 * navigation stays inside the same WebView because the client loads each URL itself.
 */
package com.bravezo.shoufangbao;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class HelpWebViewClient extends WebViewClient {

	private final HelpActivity activity;

	public HelpWebViewClient(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the navigation was handled here.
		return true;
	}
}
