/*
 * initialize does nothing here.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi). The stand-in checks no key
 * and so never broadcasts a key error.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
