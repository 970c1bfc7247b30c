/*
 * Requests a password-reset SMS code for the entered phone and runs a countdown of one step per
 * second on the main thread. A click sets the activity's countdown state and starts ticking before
 * the request returns. On failure it clears the cached phone and zeroes the countdown, which stops
 * the next tick.
 */
package com.bravezo.shoufangbao;

import java.util.Map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.network.ApiTask;
import com.bravezo.shoufangbao.util.CommonUtils;

public class GetSmsClickListener implements View.OnClickListener {

	/**
	 * The countdown length in seconds, with one tick per second.
	 */
	static final int COUNTDOWN_SECONDS = 60;

	private final ForgetPassActivity activity;
	/**
	 * Bound to the main looper, so tick updates the views on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// onDestroy or a refused request sets smsCountdown to 0, which ends the count.
			if (activity.smsCountdown <= 0) {
				return;
			}
			activity.smsCountdown--;
			activity.updateSmsCountdown(activity.smsCountdown);
			// Ticks are rescheduled only while time remains, so 60 ticks take the count from 60 to
			// 0 over about a minute.
			if (activity.smsCountdown > 0) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	public GetSmsClickListener(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String phone = activity.phoneEdit.getText().toString().trim();
		if (CommonUtils.isEmpty(phone)) {
			CommonUtils.showMessage(activity, "请输入手机号");
			return;
		}
		activity.phoneCache = phone;
		activity.smsCache = null;
		activity.smsCountdown = COUNTDOWN_SECONDS;
		activity.updateSmsCountdown(activity.smsCountdown);
		// Removing any pending tick first keeps a repeat click from running two countdowns at
		// double speed.
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, 1000);
		new ApiTask("smscode") {
			@Override
			protected Map<String, String> form(String... params) {
				// The request sends the phone as mobile, with type reset.
				return fields("mobile", phone, "type", "reset");
			}

			@Override
			protected void onSuccess(Object data) {
				CommonUtils.showMessage(activity, "验证码已发送");
			}

			@Override
			protected void onFailure(ApiClient.ApiException e) {
				activity.phoneCache = null;
				activity.smsCountdown = 0;
				activity.updateSmsCountdown(0);
				CommonUtils.showMessage(activity, e.getMessage());
			}
		}.execute();
	}
}
