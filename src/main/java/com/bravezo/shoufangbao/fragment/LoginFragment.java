/*
 * Sign-in form of LoginRegActivity: it checks that both fields are filled, then runs LoginTask,
 * which saves the user and closes the activity. The register link pushes RegisterFragment over
 * this one and the forgot link opens ForgetPassActivity.
 */
package com.bravezo.shoufangbao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravezo.shoufangbao.ForgetPassActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.util.CommonUtils;

public class LoginFragment extends Fragment implements View.OnClickListener {

	/** Set by the caller when the app may not be used signed out: then only the double back leaves. */
	boolean needQuit;

	EditText mobileEdit;
	EditText passwordEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments may be absent; then the flag is false and the back button shows.
		needQuit = getArguments() != null && getArguments().getBoolean("isneedquit", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		((TextView) view.findViewById(R.id.navbar_title)).setText("登录");
		View back = view.findViewById(R.id.navbar_image_left);
		// Hiding the back arrow when needQuit leaves no in-screen way to close the form.
		back.setVisibility(needQuit ? View.GONE : View.VISIBLE);
		back.setOnClickListener(this);
		mobileEdit = (EditText) view.findViewById(R.id.login_mobile);
		passwordEdit = (EditText) view.findViewById(R.id.login_password);
		view.findViewById(R.id.login_button).setOnClickListener(this);
		view.findViewById(R.id.login_register).setOnClickListener(this);
		view.findViewById(R.id.login_forget).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navbar_image_left:
			getActivity().finish();
			break;
		case R.id.login_button:
			// The mobile is trimmed but the password is not, so spaces inside a password are kept
			// as typed.
			String mobile = mobileEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			// Checks run in order and stop at the first empty field; the task starts only when
			// both are filled.
			if (CommonUtils.isEmpty(mobile)) {
				CommonUtils.showMessage(getActivity(), "请输入手机号");
			} else if (CommonUtils.isEmpty(password)) {
				CommonUtils.showMessage(getActivity(), "请输入密码");
			} else {
				new LoginTask(this).execute(mobile, password);
			}
			break;
		case R.id.login_register:
			// add rather than replace keeps this form underneath, so popping the back stack
			// returns to it.
			getFragmentManager().beginTransaction().add(R.id.container, new RegisterFragment())
					.addToBackStack(null).commit();
			break;
		case R.id.login_forget:
			startActivity(new Intent(getActivity(), ForgetPassActivity.class));
			break;
		}
	}
}
