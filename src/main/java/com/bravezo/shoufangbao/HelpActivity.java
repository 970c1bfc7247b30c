/*
 * Shows a page in a WebView, chosen by the intent's name and url extras: "activity" loads a
 * user-specific page, and anything else loads the help page. Page loads go through
 * HelpWebViewClient, and pause and resume are reported to StatsAgent.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;

public class HelpActivity extends BaseActivity {
	WebView webView;
	ProgressBar progressBar;
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		context = this;
		String name = getIntent().getStringExtra("name");
		String url = getIntent().getStringExtra("url");
		
		// The name extra must be present. For "activity", the url extra must already end in '?' or
		// '&', because uid and idkey are appended with no separator before them.
		if (name.equals("activity")) {
			CommonUtils.initTitleBar(this, "房豆抽奖");	
			
			User user = User.currentUser();
			
			url = url + "uid=" + user.uid + "&" + "id=" + user.idkey;
		} else {
			CommonUtils.initTitleBar(this, "使用帮助");
		}
		
		progressBar = (ProgressBar) findViewById(R.id.help_pb);
		webView = (WebView) findViewById(R.id.help_webview);
		
		WebSettings webSettings = webView.getSettings();
		
		// JavaScript and DOM storage are enabled so that scripted pages work inside this view.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDomStorageEnabled(true);
		
		webView.setWebViewClient(new HelpWebViewClient(this));
		
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadUrl(url);			
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    StatsAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    StatsAgent.onResume(this);
	}
}
