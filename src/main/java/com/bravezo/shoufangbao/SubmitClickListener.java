/*
 * Validates the forgot-password form and, when every check passes, posts it to the resetpassword
 * API. The checks run in order and stop at the first failure: phone present, phone equal to
 * phoneCache, code equal to smsCache, new password present, then both passwords equal. Success
 * shows a message and closes the screen, and an API failure shows the server's message.
 */
package com.bravezo.shoufangbao;

import java.util.Map;

import android.view.View;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.network.ApiTask;
import com.bravezo.shoufangbao.util.CommonUtils;

public class SubmitClickListener implements View.OnClickListener {

	private final ForgetPassActivity activity;

	public SubmitClickListener(ForgetPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String phone = activity.phoneEdit.getText().toString().trim();
		final String code = activity.smsCodeEdit.getText().toString().trim();
		// Passwords are not trimmed, unlike phone and code, so leading or trailing spaces count
		// and must match in both fields.
		final String password = activity.passwordEdit.getText().toString();
		String rePassword = activity.rePasswordEdit.getText().toString();
		if (CommonUtils.isEmpty(phone)) {
			CommonUtils.showMessage(activity, "请输入手机号");
		} else if (!phone.equals(activity.phoneCache)) {
			CommonUtils.showMessage(activity, "请先获取验证码");
		} else if (!code.equals(activity.smsCache)) {
			CommonUtils.showMessage(activity, "验证码错误");
		} else if (CommonUtils.isEmpty(password)) {
			CommonUtils.showMessage(activity, "请输入新密码");
		} else if (!password.equals(rePassword)) {
			CommonUtils.showMessage(activity, "两次输入的密码不一致");
		} else {
			// The locals are final so the anonymous task can capture them when it builds its form.
			new ApiTask("resetpassword") {
				@Override
				protected Map<String, String> form(String... params) {
					return fields("mobile", phone, "code", code, "password", password);
				}

				@Override
				protected void onSuccess(Object data) {
					CommonUtils.showMessage(activity, "密码已重置，请重新登录");
					activity.finish();
				}

				@Override
				protected void onFailure(ApiClient.ApiException e) {
					CommonUtils.showMessage(activity, e.getMessage());
				}
			}.execute();
		}
	}
}
