package com.bravezo.shoufangbao;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Opens links in the building's page itself; the progress bar shows while a page loads. */
public class DetailWebViewClient extends WebViewClient {

	private final BusinessDetailActivity activity;

	public DetailWebViewClient(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
