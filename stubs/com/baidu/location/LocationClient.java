/*
 * Reads the system property afresh on each main-thread tick, so a changed setting shows at the
 * next report; a repeated start is ignored and stop cancels the pending tick.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which is not served
 * and needs Baidu's servers. The fix is a setting beside the server's: the system property
 * shoufangbao.location, "latitude,longitude,address". Unset, there is no fix and no report. After
 * start the fix is reported on the main thread, then again every scan span, until stop.
 */
public class LocationClient {

	public static final String FIX_PROPERTY = "shoufangbao.location";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private BDLocationListener listener;
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation fix = readFix();
			if (fix != null && listener != null) {
				listener.onReceiveLocation(fix);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.listener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	private static BDLocation readFix() {
		String setting = System.getProperty(FIX_PROPERTY);
		if (setting == null || setting.trim().length() == 0) {
			return null;
		}
		String[] parts = setting.split(",", 3);
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
				parts.length > 2 ? parts[2] : "");
	}
}
