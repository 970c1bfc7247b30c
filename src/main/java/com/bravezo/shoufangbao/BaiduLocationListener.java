/*
 * Handles location fixes for BaiduMapActivity. A null fix is ignored; otherwise the progress
 * dialog is closed, the fix is stored in the activity's static location and the send button is
 * enabled.
 */
package com.bravezo.shoufangbao;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class BaiduLocationListener implements BDLocationListener {

	private final BaiduMapActivity activity;

	public BaiduLocationListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		BaiduMapActivity.location = location;
		activity.sendButton.setEnabled(true);
	}
}
