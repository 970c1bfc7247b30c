/*
 * Shows the page named by the intent's url extra in a WebView built in code, under a title bar
 * with a back button and a share button that opens an action sheet. showShare builds the share
 * dialog from the intent's share extras, and a completed share runs ShareCompleteTask on a new
 * thread. Pausing swaps the page for about:blank and resuming steps back in history to restore it.
 * Detaching from the window destroys the WebView.
 */
package com.bravezo.shoufangbao;

import android.annotation.SuppressLint;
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

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.network.ConnectivityChecker;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.widget.ActionSheet;

import java.util.HashMap;

@SuppressLint("NewApi")
public class UrlShowActivity extends BaseActivity implements
		PlatformActionListener {

	private TextView titleView;
	private ImageView leftButton, rightButton, collectButton;
	private RelativeLayout webContainer;
	WebView webView;
	ProgressBar progressBar;
	String url;
	ActionSheet shareMenu;
	/**
	 * These come from intent extras; when content or shareUrl is empty the share button is hidden.
	 */
	String content;
	String shareUrl;
	String shareTitle;

	View.OnClickListener rightClickListener = new ShareButtonClickListener(
			this);

	AdapterView.OnItemClickListener shareItemListener = new ShareItemClickListener(
			this);

	/** 用以处理分享后的返回问题 */
	boolean needsBack = false;

	/**
	 * A fresh OnekeyShare is built on each call. The title link and the link are both the page
	 * url, and the text appends the url to content, so content "See " and url u give "See u". The
	 * image is the one at shareUrl.
	 */
	final void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 自定义各平台的分享内容
		oks.setShareContentCustomizeCallback(new ShareContentCallback(this));

		// The activity itself receives the complete, cancel and error callbacks below.
		oks.setCallback(this);
		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher,
				getString(R.string.app_name));
		// 标题链接
		oks.setTitleUrl(url);
		// 标题
		oks.setTitle(shareTitle);
		// 分享文本
		oks.setText(content + url);
		oks.setUrl(url);

		// 图片的网络地址
		oks.setImageUrl(shareUrl);

		// 启动分享GUI
		oks.show(this);
	}


	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap data) {
		// Completion is handled off the UI thread; cancel and error do nothing.
		new Thread(new ShareCompleteTask(this)).start();
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_detail);

		url = getIntent().getStringExtra("url");
		shareUrl = getIntent().getStringExtra("shareurl");
		content = getIntent().getStringExtra("content");
		shareTitle = getIntent().getStringExtra("sharetitle");
		titleView = (TextView) findViewById(R.id.businessdetail_title);
		leftButton = (ImageView) findViewById(R.id.businessdetail_left);
		rightButton = (ImageView) findViewById(R.id.businessdetail_right);
		collectButton = (ImageView) findViewById(R.id.businessdetail_collect);
		webContainer = (RelativeLayout) findViewById(R.id.business_webview);
		progressBar = (ProgressBar) findViewById(R.id.business_pb);
		// The WebView is created in code and fills its container, which lets onDetachedFromWindow
		// remove and destroy it on its own terms.
		webView = new WebView(this);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		webContainer.addView(webView, rp);

		titleView.setText(shareTitle);

		collectButton.setVisibility(View.GONE);
		rightButton.setOnClickListener(rightClickListener);
		if (CommonUtils.isEmpty(content) || CommonUtils.isEmpty(shareUrl)) {
			rightButton.setVisibility(View.GONE);
		}

		leftButton.setOnClickListener(new FinishListener(this));

		shareMenu = new ActionSheet(this);
		shareMenu.setItems(new String[] { "社交分享", "短信群发" });
		shareMenu.setOnItemClickListener(shareItemListener);

		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true);
		set.setBuiltInZoomControls(true);
		set.setPluginState(WebSettings.PluginState.ON);
		set.setDomStorageEnabled(true);
		
		// When offline, cached pages are used even if stale, with the network as fallback; when
		// online, normal cache rules apply.
		if (ConnectivityChecker.isNetworkAvailable(this)) {
			set.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		// 设置webView要显示的网页
		webView.setWebViewClient(new UrlWebViewClient(this));
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings webSettings = webView.getSettings();
		// A wide viewport with overview mode zooms pages laid out for wide screens so they fit the
		// display.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.loadUrl(url);

		// 监听键盘事件
		webView.setOnKeyListener(new WebViewKeyListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		webView.removeAllViews();
		// Frees the WebView once the window goes away; the field is cleared afterwards.
		webView.destroy();
		webView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
		// Pauses WebView timers, a process-wide setting, and loads about:blank, which adds a
		// history entry. needsBack records this so onResume can undo it.
		webView.pauseTimers();
		webView.loadUrl("about:blank");
		needsBack = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
		
		webView.resumeTimers();
		// Example: while viewing page A, a pause leaves the history as A then blank, and resume
		// calls goBack so A returns. With no earlier entry, the blank page stays.
		if (needsBack) {
			needsBack = false;
			if (webView.canGoBack())
				webView.goBack();
		}
	}
}
