/*
 * Receives the avatar upload's outcome on the main thread. A message with what == 1 carries the
 * new icon URL in obj, which is saved to the current user and confirmed by a toast. Any other what
 * shows a failure toast with obj appended.
 */
package com.bravezo.shoufangbao;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.bravezo.shoufangbao.greendao.data.User;

public class UploadHandler extends Handler {

	private final UpHeadActivity activity;

	public UploadHandler(UpHeadActivity activity) {
		// Bound to the main looper, so messages sent from a worker thread update the user and show
		// toasts on the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.currentUser.iconurl = (String) msg.obj;
			User.saveUserFromCenter(activity.currentUser);
			Toast.makeText(activity, "头像上传成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "头像上传失败：" + msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
