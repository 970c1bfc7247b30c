/*
 * Displays the user notice in a WebView, loading a bundled HTML page from the app assets with
 * JavaScript enabled.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bravezo.shoufangbao.util.CommonUtils;

public class ProtocolActivity extends BaseActivity{

	private WebView webView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);

		CommonUtils.initTitleBar(this, "用户须知");

		webView = (WebView) findViewById(R.id.webprotocol);
    	
    	WebSettings webSettings = webView.getSettings();
    	webSettings.setJavaScriptEnabled(true);
    	// Wide viewport together with overview mode lays the page out at its own width and opens
    	// it zoomed out to fit the screen.
    	webSettings.setUseWideViewPort(true);
    	webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl("file:///android_asset/agreement/index.html");
	}

}
