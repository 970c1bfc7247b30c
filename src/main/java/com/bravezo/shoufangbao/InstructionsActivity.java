/*
 * Shows the help page from the API server in a WebView. A progress bar stays up until
 * InstructionsWebClient reports that a page has finished, and the back button finishes the screen.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class InstructionsActivity extends BaseActivity {

	private ImageView backButton;
	private WebView webView;
	/**
	 * Package-visible so InstructionsWebClient can hide it.
	 */
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructinos);
		
		backButton = (ImageView) findViewById(R.id.instruct_left);
		webView = (WebView) findViewById(R.id.instruct_web);
		progressBar = (ProgressBar) findViewById(R.id.instruct_pb);
		
		WebSettings webSettings = webView.getSettings(); 
		// The help page loaded below is allowed to run JavaScript.
		webSettings.setJavaScriptEnabled(true);
		// Wide viewport together with overview mode scales the page so its full width fits the
		// screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		// The client is set before loadUrl so it handles the very first load.
		webView.setWebViewClient(new InstructionsWebClient(this));
		// The address is the server base plus /faq/know.html, read once when the screen is
		// created.
		webView.loadUrl(com.bravezo.shoufangbao.network.ApiClient.getServer() + "/faq/know.html");
		backButton.setOnClickListener(new FinishListener(this));
	}

	
}
