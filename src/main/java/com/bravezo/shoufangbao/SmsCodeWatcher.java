/*
 * Checks the SMS code on every edit of the code field. It first withdraws any confirmed code, then
 * either shows a hint or asks the "checksms" API to verify the code for the cached phone number.
 * The answer arrives asynchronously, and a success is kept only if the field and the phone number
 * still match what was sent.
 */
package com.bravezo.shoufangbao;

import java.util.Map;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.network.ApiTask;

/** A code the server confirmed is kept in smsCache for SubmitClickListener. */
public class SmsCodeWatcher implements TextWatcher {

	/**
	 * The minimum trimmed length before a check is sent; longer input is sent as typed.
	 */
	static final int CODE_LENGTH = 6;

	private final ForgetPassActivity activity;

	public SmsCodeWatcher(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		final String code = s.toString().trim();
		final String phone = activity.phoneCache;
		// Cleared first, so any edit withdraws an earlier confirmation until the server confirms
		// the new text.
		activity.smsCache = null;
		// The trimmed length counts, so "12345 " has 5 characters and only gets the hint.
		if (code.length() < CODE_LENGTH) {
			showTip(false, "请输入验证码");
		} else if (phone == null) {
			showTip(false, "请先获取验证码");
		} else {
			new ApiTask("checksms") {
				@Override
				protected Map<String, String> form(String... params) {
					return fields("mobile", phone, "code", code);
				}

				@Override
				protected void onSuccess(Object data) {
					// The field may have changed while the server answered.
					if (code.equals(activity.smsCodeEdit.getText().toString().trim()) && phone.equals(activity.phoneCache)) {
						// Set only after both checks pass, so an answer for older text or another
						// number leaves smsCache null.
						activity.smsCache = code;
						showTip(true, "验证码正确");
					}
				}

				@Override
				protected void onFailure(ApiClient.ApiException e) {
					// The failure message is shown without the check that success makes, whatever
					// the field holds by then.
					showTip(false, e.getMessage());
				}
			}.execute();
		}
	}

	/**
	 * Sets icon, text and colour together: a right code gets icon_code_right with rgb(0, 153, 51),
	 * and a wrong one gets icon_code_wrong with rgb(243, 0, 0).
	 */
	void showTip(boolean right, String text) {
		activity.codeTipIcon.setImageResource(right ? R.drawable.icon_code_right : R.drawable.icon_code_wrong);
		activity.codeTipText.setText(text);
		activity.codeTipText.setTextColor(right ? Color.rgb(0, 153, 51) : Color.rgb(243, 0, 0));
	}
}
