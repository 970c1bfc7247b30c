/*
 * Handles the commission screen's two tab buttons and its withdraw button. Withdrawing posts to
 * the server off the UI thread. The returned totals are stored on the current user and shown on
 * screen, then both tab fragments reload their lists.
 */
package com.bravezo.shoufangbao;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bravezo.shoufangbao.fragment.CommissionUnpaidFragment;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

public class CommissionClickListener implements View.OnClickListener {

	private CommissionActivity activity;

	public CommissionClickListener(CommissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commission_buttonleft:
		case R.id.commission_buttonright:
			// Left is tab 0 and right is tab 1. selectedTab is set before the two calls that read
			// it.
			activity.selectedTab = v.getId() == R.id.commission_buttonleft ? 0 : 1;
			activity.updateTabColors();
			activity.showTab(activity.selectedTab);
			break;
		case R.id.commission_submit:
			withdraw();
			break;
		}
	}

	private void withdraw() {
		new AsyncTask<Void, Void, JSONObject>() {
			// Set on the background thread and read in onPostExecute. AsyncTask makes the write
			// visible there. It is only meaningful when the result is null.
			private String error;

			@Override
			protected JSONObject doInBackground(Void... params) {
				Map<String, String> form = new HashMap<String, String>();
				// Only uid is sent here, unlike other requests that also send idkey.
				form.put("uid", String.valueOf(User.currentUser().uid));
				try {
					return (JSONObject) ApiClient.post("commission_withdraw", form);
				} catch (ApiClient.ApiException e) {
					error = e.getMessage();
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONObject sums) {
				if (sums == null) {
					CommonUtils.showMessage(activity, error);
					return;
				}
				User user = User.currentUser();
				// A missing field reads as 0.
				user.charges = sums.optInt("charges");
				user.totalCharges = sums.optInt("totalcharges");
				User.saveUserFromCenter(user);
				activity.unpaidAmount = user.charges;
				// Paid is derived from the totals. For example, totalcharges 500 with charges 200
				// gives paid 300 and unpaid 200.
				activity.paidAmount = user.totalCharges - user.charges;
				activity.updateAmountTexts();
				// The tab fragments are registered under tags "0" and "1". A tab that was never
				// shown has no fragment and is skipped.
				for (String tag : new String[] { "0", "1" }) {
					Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
					if (fragment != null) {
						((CommissionUnpaidFragment) fragment).reload();
					}
				}
			}
		}.execute();
	}
}
