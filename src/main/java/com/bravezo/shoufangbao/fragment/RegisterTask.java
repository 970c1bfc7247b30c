/*
 * LoginTask posting "register" with mobile, code and password, in that execute order.
 */
package com.bravezo.shoufangbao.fragment;

import java.util.Map;

import android.support.v4.app.Fragment;

public class RegisterTask extends LoginTask {

	public RegisterTask(Fragment fragment) {
		super(fragment, "register");
	}

	@Override
	protected Map<String, String> form(String... params) {
		// Expects three params; fewer throw ArrayIndexOutOfBoundsException.
		return fields("mobile", params[0], "code", params[1], "password", params[2]);
	}
}
