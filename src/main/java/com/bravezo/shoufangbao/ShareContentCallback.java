package com.bravezo.shoufangbao;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/** Gives every platform the page's share title, text with link, link and image. */
public class ShareContentCallback implements ShareContentCustomizeCallback {

	private final UrlShowActivity activity;

	public ShareContentCallback(UrlShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		paramsToShare.setTitle(activity.shareTitle);
		paramsToShare.setText(activity.content + activity.url);
		paramsToShare.setUrl(activity.url);
		paramsToShare.setImageUrl(activity.shareUrl);
	}
}
