/*
 * Keeps link navigation inside the help WebView and hides the activity's progress bar whenever a
 * page finishes.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InstructionsWebClient extends WebViewClient {

	private final InstructionsActivity activity;

	public InstructionsWebClient(InstructionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps the link in this WebView rather than
		// passing it to another app.
		view.loadUrl(url);
		return true;
	}
}
