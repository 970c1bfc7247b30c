/*
 * Stand-in for ShareSDK's OnekeyShare callback (see cn.sharesdk.framework.ShareSDK): lets the app
 * adjust the parameters of a share for one platform before it is sent.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
