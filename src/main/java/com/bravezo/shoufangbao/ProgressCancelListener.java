/*
 * When the map screen's progress dialog is cancelled, stops the location client if one exists and
 * closes the screen.
 */
package com.bravezo.shoufangbao;

import android.content.DialogInterface;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {

	private final BaiduMapActivity activity;

	public ProgressCancelListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.locationClient != null) {
			activity.locationClient.stop();
		}
		activity.finish();
	}
}
