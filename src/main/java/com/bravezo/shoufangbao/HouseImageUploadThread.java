/*
 * Uploads one photo's file from a worker thread and marks it uploaded with its server path, or
 * failed on any exception. It then redraws the photo list on the UI thread.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.network.ApiClient;

public class HouseImageUploadThread extends Thread {

	private final UpHouseImageActivity activity;
	private final HouseImageItem item;

	public HouseImageUploadThread(UpHouseImageActivity activity, HouseImageItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		try {
			item.remotePath = ApiClient.upload("house", PhotoUploadThread.readFile(item.path));
			// The status becomes 2 only after remotePath is set, so a status-2 item always has a
			// server path.
			item.status = 2;
		} catch (Exception e) {
			item.status = 3;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.imageAdapter.notifyDataSetChanged();
			}
		});
	}
}
