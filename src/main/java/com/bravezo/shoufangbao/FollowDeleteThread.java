/*
 * Deletes a follow-up on the server from a worker thread and drops its local record. Back on the
 * UI thread, it either shows the error or removes the item from the timeline and redraws the list.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.Map;

public class FollowDeleteThread extends Thread {

	private final TimeLineActivity activity;
	private final CustomFollow item;

	public FollowDeleteThread(TimeLineActivity activity, CustomFollow item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		Map<String, String> form = CustomerForm.create();
		form.put("cfid", String.valueOf(item.getCfid()));
		String failure = null;
		try {
			ApiClient.post("followdelete", form);
			// Runs only after the post succeeds. Null content makes record delete the row without
			// inserting a new one.
			FollowSaveTask.record(activity, item, null);
		} catch (ApiClient.ApiException e) {
			failure = e.getMessage();
		}
		final String message = failure;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (message != null) {
					CommonUtils.showMessage(activity, message);
					return;
				}
				// The placeholders are refilled before the adapter is told that the list changed.
				activity.followList.remove(item);
				activity.fillPlaceholders(false);
				activity.adapter.notifyDataSetChanged();
			}
		});
	}
}
