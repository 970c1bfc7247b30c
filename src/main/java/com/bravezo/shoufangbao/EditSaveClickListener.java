/*
 * Saves profile edits in three steps. It checks the name and sends the trimmed values to the
 * server off the UI thread. Only after the server accepts them does it copy the values onto the
 * user, save them, and close the screen with RESULT_OK.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class EditSaveClickListener implements View.OnClickListener {

	private final BusinessEditActivity activity;

	public EditSaveClickListener(BusinessEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The values are read into the activity's pending fields before the request, so the fields
		// copied after success are exactly the ones that were sent.
		activity.pendingName = activity.nameEdit.getText().toString().trim();
		activity.pendingProject = activity.projectEdit.getText().toString().trim();
		activity.pendingDeclaration = activity.declarationEdit.getText().toString().trim();
		// Only the name is required. Project and declaration may be sent empty.
		if (CommonUtils.isEmpty(activity.pendingName)) {
			Toast.makeText(activity, "抱歉，姓名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		final Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(activity.user.uid));
		form.put("idkey", activity.user.idkey);
		form.put("realname", activity.pendingName);
		form.put("project", activity.pendingProject);
		form.put("declaration", activity.pendingDeclaration);
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					ApiClient.post("updateprofile", form);
					return null;
				} catch (ApiClient.ApiException e) {
					return e.getMessage();
				}
			}

			@Override
			protected void onPostExecute(String failure) {
				if (failure != null) {
					// On failure the user object is left unchanged and the screen stays open for
					// another try.
					Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
					return;
				}
				User user = activity.user;
				user.realname = activity.pendingName;
				user.project = activity.pendingProject;
				user.declaration = activity.pendingDeclaration;
				// The user is saved only after the local fields match what the server accepted.
				User.saveUserFromCenter(user);
				// Every successful save sets the task_addbusiness flag to 1.
				PreferenceHelper.getInstance(activity).putInt("task_addbusiness", 1);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}.execute();
	}
}
