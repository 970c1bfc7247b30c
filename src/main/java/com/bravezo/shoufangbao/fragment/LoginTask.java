/*
 * ApiTask that posts an action, "login" unless a subclass passes another, with the form built from
 * execute's params. On success it stores the returned user and finishes the activity; on failure
 * it shows the error message.
 */
package com.bravezo.shoufangbao.fragment;

import java.util.Map;

import org.json.JSONObject;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.network.ApiTask;
import com.bravezo.shoufangbao.util.CommonUtils;

public class LoginTask extends ApiTask {

	private final Fragment fragment;

	public LoginTask(Fragment fragment) {
		this(fragment, "login");
	}

	protected LoginTask(Fragment fragment, String action) {
		super(action);
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> form(String... params) {
		// Expects execute(mobile, password); fewer params throw ArrayIndexOutOfBoundsException.
		return fields("mobile", params[0], "password", params[1]);
	}

	@Override
	protected void onSuccess(Object data) {
		User.saveUser(ApiClient.readUser((JSONObject) data));
		FragmentActivity activity = fragment.getActivity();
		// The user is saved even when the fragment has already lost its activity; only the message
		// and finish are skipped.
		if (activity != null) {
			CommonUtils.showMessage(activity, "登录成功");
			activity.finish();
		}
	}

	@Override
	protected void onFailure(ApiClient.ApiException e) {
		if (fragment.getActivity() != null) {
			CommonUtils.showMessage(fragment.getActivity(), e.getMessage());
		}
	}
}
