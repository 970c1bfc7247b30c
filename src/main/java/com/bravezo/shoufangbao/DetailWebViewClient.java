/*
 * WebView client that keeps every link inside the same WebView. It shows a progress view from the
 * start of each page load until the load finishes.
 */
package com.bravezo.shoufangbao;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DetailWebViewClient extends WebViewClient {

	private final View progressBar;

	public DetailWebViewClient(BusinessDetailActivity activity) {
		this(activity.progressBar);
	}

	DetailWebViewClient(View progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the link here and returning true stops it from opening outside this WebView.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Each start is paired with onPageFinished, which hides the view again.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		progressBar.setVisibility(View.GONE);
	}
}
