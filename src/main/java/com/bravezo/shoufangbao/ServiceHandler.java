/*
 * Once a second on the main looper, shows the service's floatView only while isHomeOnTop reports
 * true, records the result in floatShown and schedules the next check.
 */
package com.bravezo.shoufangbao;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class ServiceHandler extends Handler {

	private final FloatingWindowService service;

	public ServiceHandler(FloatingWindowService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 200 is handled. Each run posts the next 200 one second later, so a single send
		// keeps the check repeating.
		if (msg.what == 200) {
			boolean homeOnTop = service.isHomeOnTop();
			service.floatView.setVisibility(homeOnTop ? View.VISIBLE : View.GONE);
			service.floatShown = homeOnTop;
			sendEmptyMessageDelayed(200, 1000);
		}
	}
}
