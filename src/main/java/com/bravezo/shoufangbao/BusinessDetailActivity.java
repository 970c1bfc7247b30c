/*
 * Shows a property detail page in a WebView built in code from the "url" extra, with a collect
 * button whose icon follows the BuildBase type and a share menu. share() sends the page through
 * OnekeyShare with the current user's mobile number added to the link, and a completed share
 * starts PostShareRunnable on a new thread. The WebView is blanked on pause, stepped back on
 * resume, and destroyed when the activity detaches from its window.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bravezo.shoufangbao.network.ConnectivityChecker;
import com.bravezo.shoufangbao.greendao.data.BuildBase;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.widget.ActionSheet;

import java.util.HashMap;

public class BusinessDetailActivity extends BaseActivity implements PlatformActionListener {

	private TextView titleView;
	private ImageView leftButton;
	private ImageView rightButton;
	ImageView collectButton;
	private RelativeLayout webContainer;
	BuildBase build;
	String url;
	String shareUrl;
	String shareTitle;
	String content;
	WebView webView;
	ProgressBar progressBar;
	ActionSheet menuDialog;
	User user;
	View.OnClickListener collectClickListener = new CollectClickListener(this);
	View.OnClickListener shareClickListener = new ShareClickListener(this);
	AdapterView.OnItemClickListener menuItemListener = new MenuItemClickListener(this);
	
	boolean paused = false;

	/**
	 * Every shared link carries the user's mobile number as a query parameter. A url with no query
	 * gets ?mobile= appended, and one that already has a query, such as ?id=1, gets &mobile=. The
	 * share text is the content extra followed by that same link.
	 */
	final void share(){
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setShareContentCustomizeCallback(new ShareCustomizeCallback(this));
		oks.setCallback(this);
		oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		if(url.contains("?")){
			oks.setTitleUrl(url+"&mobile="+user.mobile);
		} else {
			oks.setTitleUrl(url+"?mobile="+user.mobile);
		}
		
		oks.setTitle(shareTitle);
		if(url.contains("?")){
			oks.setText(content + url +"&mobile="+user.mobile);
		} else {
			oks.setText(content + url +"?mobile="+user.mobile);
		}
		if(url.contains("?")){
			oks.setUrl(url+"&mobile="+user.mobile);
		} else {
			oks.setUrl(url+"?mobile="+user.mobile);
		}
		
		// shareurl is the image attached to the share, not the page link.
		oks.setImageUrl(shareUrl);

        oks.show(this);
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap data) {
		// Only a completed share starts follow-up work; cancel and error do nothing.
		new Thread(new PostShareRunnable(this)).start();
	}
	
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_detail);
		
		// The "base" extra must hold a BuildBase; its type chooses the collect icon below.
		build = (BuildBase)this.getIntent().getSerializableExtra("base");
		
		url = this.getIntent().getStringExtra("url");
		shareUrl = this.getIntent().getStringExtra("shareurl");
		content = this.getIntent().getStringExtra("content");
		shareTitle = this.getIntent().getStringExtra("sharetitle");
		titleView = (TextView) findViewById(R.id.businessdetail_title);
		leftButton = (ImageView) findViewById(R.id.businessdetail_left);
		rightButton = (ImageView) findViewById(R.id.businessdetail_right);
		collectButton = (ImageView)findViewById(R.id.businessdetail_collect);
		
		webContainer = (RelativeLayout) findViewById(R.id.business_webview);
		progressBar = (ProgressBar) findViewById(R.id.business_pb);
		
		// The WebView is created in code and added to the container so that onDetachedFromWindow
		// can remove and destroy it.
		webView = new WebView(this);
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);

		webContainer.addView(webView, webParams);
		
		titleView.setText("楼盘详情");
		if(build.getType() == BuildBase.FAVTYPE_CANCEL){
			collectButton.setImageResource(R.drawable.icon_collectcancel);
		} else {
			collectButton.setImageResource(R.drawable.icon_collect);
		}
		
		collectButton.setOnClickListener(collectClickListener);
		
		rightButton.setOnClickListener(shareClickListener);	
		
		leftButton.setOnClickListener(new FinishListener(this));
		
		user = User.currentUser();
		
		
		menuDialog = new ActionSheet(this);
		menuDialog.setItems( new String[] {"社交分享", "短信群发"});
		menuDialog.setOnItemClickListener(menuItemListener);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDomStorageEnabled(true);
		// With a network, the normal cache policy applies; offline, cached pages are used even if
		// stale, and the network is tried only as a fallback.
		if (ConnectivityChecker.isNetworkAvailable(this)) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// load from the cache
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// A wide viewport together with overview mode scales the page to fit the screen width.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.loadUrl(url);
		
		webView.setOnKeyListener(new WebKeyListener(this));
		
	}
	

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
        // Child views are removed before destroy, and the field is nulled so the destroyed WebView
        // is not reused.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        webView.pauseTimers();
        // Loading about:blank stops the page while the activity is paused; the paused flag records
        // this so that onResume can undo it.
        webView.loadUrl("about:blank");
        paused = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		webView.resumeTimers();
        if(paused) {
        	paused = false;
        	// Going back returns from the blank page to the page shown before the pause; if there
        	// is no history, the blank page stays.
        	if(webView.canGoBack()){
        		webView.goBack();
        	}
        }
	}

}
