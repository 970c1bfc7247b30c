/*
 * Sign-up form: the SMS button posts "smscode" for the typed mobile, and the register button
 * checks every field and the agreement box before running RegisterTask. RegisterTask shares
 * LoginTask's success path, so a new account is saved and the activity closed as after a login.
 * All messages pass through show, which drops them once the fragment is detached.
 */
package com.bravezo.shoufangbao.fragment;

import java.util.Map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bravezo.shoufangbao.ProtocolActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.network.ApiTask;
import com.bravezo.shoufangbao.util.CommonUtils;

/** The registration form, pushed over LoginFragment on LoginRegActivity's back stack. */
public class RegisterFragment extends Fragment implements View.OnClickListener {

	EditText mobileEdit;
	EditText smsCodeEdit;
	EditText passwordEdit;
	CheckBox agreeBox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register, container, false);
		((TextView) view.findViewById(R.id.navbar_title)).setText("注册");
		view.findViewById(R.id.navbar_image_left).setOnClickListener(this);
		mobileEdit = (EditText) view.findViewById(R.id.register_mobile);
		smsCodeEdit = (EditText) view.findViewById(R.id.register_smscode);
		passwordEdit = (EditText) view.findViewById(R.id.register_password);
		agreeBox = (CheckBox) view.findViewById(R.id.register_agree);
		view.findViewById(R.id.register_getsms).setOnClickListener(this);
		view.findViewById(R.id.register_protocol).setOnClickListener(this);
		view.findViewById(R.id.register_button).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Read before the switch because two branches need it; final so the anonymous task can
		// capture it.
		final String mobile = mobileEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.navbar_image_left:
			// Pops this form off the back stack, uncovering LoginFragment.
			getFragmentManager().popBackStack();
			break;
		case R.id.register_protocol:
			startActivity(new Intent(getActivity(), ProtocolActivity.class));
			break;
		case R.id.register_getsms:
			if (CommonUtils.isEmpty(mobile)) {
				show("请输入手机号");
				break;
			}
			// execute() gets no params, so form ignores them and sends the captured mobile with
			// "type" set to "register".
			new ApiTask("smscode") {
				@Override
				protected Map<String, String> form(String... params) {
					return fields("mobile", mobile, "type", "register");
				}

				@Override
				protected void onSuccess(Object data) {
					show("验证码已发送");
				}

				@Override
				protected void onFailure(ApiClient.ApiException e) {
					show(e.getMessage());
				}
			}.execute();
			break;
		case R.id.register_button:
			String code = smsCodeEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			// Checks stop at the first failure: mobile, code, password, then the agreement box;
			// the task starts only when all pass.
			if (CommonUtils.isEmpty(mobile)) {
				show("请输入手机号");
			} else if (CommonUtils.isEmpty(code)) {
				show("请输入验证码");
			} else if (CommonUtils.isEmpty(password)) {
				show("请输入密码");
			} else if (!agreeBox.isChecked()) {
				show("请先阅读并同意用户须知");
			} else {
				// Params go in the order RegisterTask.form reads them: mobile, code, password.
				new RegisterTask(this).execute(mobile, code, password);
			}
			break;
		}
	}

	/**
	 * Network callbacks can arrive after the fragment is detached; getActivity is then null and
	 * the message is skipped.
	 */
	void show(String message) {
		if (getActivity() != null) {
			CommonUtils.showMessage(getActivity(), message);
		}
	}
}
