/*
 * onShare receives the parameters already built for a platform and overwrites only the title and
 * image address. shareTitle and shareUrl must therefore be set on the activity before sharing
 * starts.
 */
package com.bravezo.shoufangbao;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/** Gives every platform the building's share title and image; text and links stay as share() set them. */
public class ShareCustomizeCallback implements ShareContentCustomizeCallback {

	private final BusinessDetailActivity activity;

	public ShareCustomizeCallback(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// The platform argument is never checked, so every platform gets the same two values.
		paramsToShare.setTitle(activity.shareTitle);
		paramsToShare.setImageUrl(activity.shareUrl);
	}
}
