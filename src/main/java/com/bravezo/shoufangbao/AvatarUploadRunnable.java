/*
 * Uploads the avatar file off the main thread and then saves the returned URL on the profile,
 * reporting the result to the activity's uploadHandler.
 */
package com.bravezo.shoufangbao;

import android.os.Message;

import com.bravezo.shoufangbao.network.ApiClient;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** An empty tempFile stays. Tells uploadHandler: what 1 with the URL, or 0 with the failure's message. */
public class AvatarUploadRunnable implements Runnable {

	private final UpHeadActivity activity;

	public AvatarUploadRunnable(UpHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.tempFile.length() == 0) {
			return;
		}
		Message message = activity.uploadHandler.obtainMessage();
		try {
			// The credentials go into the upload's query string and also into the profile form
			// below.
			String query = "?uid=" + activity.currentUser.uid + "&idkey=" + activity.currentUser.idkey;
			String url = ApiClient.upload("avatar" + query, Files.readAllBytes(activity.tempFile.toPath()));
			Map<String, String> form = new HashMap<String, String>();
			form.put("uid", String.valueOf(activity.currentUser.uid));
			form.put("idkey", activity.currentUser.idkey);
			form.put("iconurl", url);
			// The profile update runs only after the upload has returned a URL; an ApiException
			// from either step gives what 0 with the server's message.
			ApiClient.post("updateprofile", form);
			message.what = 1;
			message.obj = url;
		} catch (ApiClient.ApiException e) {
			message.what = 0;
			message.obj = e.getMessage();
		} catch (Exception e) {
			message.what = 0;
			message.obj = "头像读取失败";
		}
		// Reached on every path after the empty-file check, so the handler always gets exactly one
		// message.
		message.sendToTarget();
	}
}
