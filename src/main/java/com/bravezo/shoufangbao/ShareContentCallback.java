/*
 * Fills each platform's share parameters from UrlShowActivity: shareTitle as the title, content
 * followed by url as the text, url as the link and shareUrl as the image address.
 */
package com.bravezo.shoufangbao;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

public class ShareContentCallback implements ShareContentCustomizeCallback {

	private final UrlShowActivity activity;

	public ShareContentCallback(UrlShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		paramsToShare.setTitle(activity.shareTitle);
		// The url is appended directly after content with no separator, the same text the SMS
		// option sends.
		paramsToShare.setText(activity.content + activity.url);
		paramsToShare.setUrl(activity.url);
		paramsToShare.setImageUrl(activity.shareUrl);
	}
}
