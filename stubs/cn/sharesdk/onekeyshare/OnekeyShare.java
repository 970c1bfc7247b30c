/*
 * Stand-in for ShareSDK's OnekeyShare share panel (see cn.sharesdk.framework.ShareSDK). It shows no
 * panel and sends nothing: show() builds the share's parameters from the setters, hands them to the
 * customize callback for one stand-in platform, keeps them in lastParams, and tells the listener
 * that the share completed.
 */
package cn.sharesdk.onekeyshare;

import java.util.HashMap;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

	/** The parameters of the last share shown, after the customize callback. */
	public static Platform.ShareParams lastParams;

	private String title;
	private String text;
	private String url;
	private String imageUrl;
	private ShareContentCustomizeCallback customizeCallback;
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setNotification(int icon, String title) {
	}

	/**
	 * The title link is dropped and never reaches ShareParams, unlike the real OnekeyShare, which
	 * sends it with the share.
	 */
	public void setTitleUrl(String titleUrl) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void show(Context context) {
		Platform platform = new Platform();
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setUrl(url);
		params.setImageUrl(imageUrl);
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		lastParams = params;
		if (callback != null) {
			callback.onComplete(platform, 9, new HashMap<String, Object>());
		}
	}
}
