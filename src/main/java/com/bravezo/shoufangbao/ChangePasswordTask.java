/*
 * Sends a password change through ApiTask's "changepassword" call. While the task runs it sets
 * interceptBack and a progress tip, and it clears both on success or failure.
 */
package com.bravezo.shoufangbao;

import java.util.Map;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.network.ApiTask;
import com.bravezo.shoufangbao.util.CommonUtils;

public class ChangePasswordTask extends ApiTask {

	private final RePassActivity activity;

	public ChangePasswordTask(RePassActivity activity) {
		super("changepassword");
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.interceptBack = true;
		activity.tipView.setText("正在提交…");
	}

	@Override
	protected Map<String, String> form(String... params) {
		// params[0] is the old password and params[1] the new one, so execute must get both, in
		// that order.
		return fields("uid", String.valueOf(User.currentUser().uid), "oldpassword", params[0], "newpassword", params[1]);
	}

	@Override
	protected void onSuccess(Object data) {
		activity.interceptBack = false;
		activity.tipView.setText("");
		CommonUtils.showMessage(activity, "密码修改成功");
		// The screen closes only on success.
		activity.finish();
	}

	@Override
	protected void onFailure(ApiClient.ApiException e) {
		activity.interceptBack = false;
		// On failure the message shows both inline and as a toast, and the screen stays open for
		// another try.
		activity.tipView.setText(e.getMessage());
		CommonUtils.showMessage(activity, e.getMessage());
	}
}
