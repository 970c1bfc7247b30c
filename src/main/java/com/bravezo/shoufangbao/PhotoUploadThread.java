/*
 * Uploads one local listing photo on a background thread and stores the returned url on the
 * PhotoItem. Then, on the main thread, it shows any failure and redraws the photo list.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoUploadThread extends Thread {

	private final EntryHouseSourceActivity activity;
	private final PhotoItem item;

	public PhotoUploadThread(EntryHouseSourceActivity activity, PhotoItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		String error = null;
		try {
			item.url = ApiClient.upload("house", readFile(item.path));
		} catch (Exception e) {
			error = "图片上传失败";
		}
		final String message = error;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (message != null) {
					CommonUtils.showMessage(activity, message);
				}
				activity.photoAdapter.notifyDataSetChanged();
			}
		});
	}

	static byte[] readFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Copies the file in 8 KB chunks until read reports the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
