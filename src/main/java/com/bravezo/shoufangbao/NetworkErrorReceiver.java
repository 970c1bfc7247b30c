/*
 * Listens for two broadcast actions from the map component and shows a short toast for each, one
 * for a key-check failure and one for a network failure; other actions are ignored.
 */
package com.bravezo.shoufangbao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NetworkErrorReceiver extends BroadcastReceiver {

	private final BaiduMapActivity activity;

	public NetworkErrorReceiver(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("permission check error".equals(action)) {
			// The toast uses the activity as its context, not the context passed to onReceive.
			Toast.makeText(activity, R.string.map_key_error, Toast.LENGTH_SHORT).show();
		} else if ("network error".equals(action)) {
			Toast.makeText(activity, R.string.map_network_error, Toast.LENGTH_SHORT).show();
		}
	}
}
