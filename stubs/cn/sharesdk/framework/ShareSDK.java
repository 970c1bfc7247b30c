/*
 * Stand-in for the ShareSDK social-share library (cn.sharesdk.*), which is not served: it shares
 * nothing and reaches no platform. See OnekeyShare for what a share does here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** The real SDK reads its app key here. */
	public static void initSDK(Context context) {
	}
}
