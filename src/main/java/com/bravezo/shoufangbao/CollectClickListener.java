/*
 * Toggles whether the shown building is a favourite. The change is sent to the server off the UI
 * thread. The building's type and the star icon change only after the server accepts it.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.BuildBase;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class CollectClickListener implements View.OnClickListener {

	private final BusinessDetailActivity activity;

	public CollectClickListener(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This is the state to switch to. A building currently marked FAVTYPE_CANCEL is added, and
		// any other type is cancelled.
		final int fav = activity.build.getType() == BuildBase.FAVTYPE_CANCEL ? BuildBase.FAVTYPE_ADD : BuildBase.FAVTYPE_CANCEL;
		// The form is built on the UI thread and made final so the background task captures a
		// fixed copy of the values.
		final Map<String, String> form = new HashMap<String, String>();
		form.put("uid", String.valueOf(activity.user.uid));
		form.put("idkey", activity.user.idkey);
		form.put("bid", String.valueOf(activity.build.getBid()));
		form.put("fav", String.valueOf(fav));
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					ApiClient.post("collect", form);
					return null;
				} catch (ApiClient.ApiException e) {
					return e.getMessage();
				}
			}

			@Override
			protected void onPostExecute(String failure) {
				// On failure nothing local changes, so the icon still matches the server's last
				// known state.
				if (failure != null) {
					CommonUtils.showMessage(activity, failure);
					return;
				}
				activity.build.setType(fav);
				if (fav == BuildBase.FAVTYPE_ADD) {
					// Adding a favourite sets the "task_addbusiness" preference flag to 1.
					// Cancelling leaves it as it is.
					PreferenceHelper.getInstance(activity).putInt("task_addbusiness", 1);
				}
				activity.collectButton.setImageResource(fav == BuildBase.FAVTYPE_CANCEL ? R.drawable.icon_collectcancel : R.drawable.icon_collect);
			}
		}.execute();
	}
}
