/*
 * Uploads one verification image file and remembers its URL. Before the work the progress view is
 * shown and the error tip hidden. The file is read whole and sent to the kind action with the
 * user's uid and idkey in the query. Afterwards the progress view is hidden, and either the tip is
 * shown or the URL is saved.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.PreferenceHelper;

import java.io.File;
import java.nio.file.Files;

class VerifyImageUploadTask extends AsyncTask<Void, Void, String> {

	private final UploadCardInfoActivity activity;
	private final String kind;
	private final String path;
	private final String prefKey;
	private final View progressLayout;
	private final TextView wrongTip;

	VerifyImageUploadTask(UploadCardInfoActivity activity, String kind, String path, String prefKey,
			View progressLayout, TextView wrongTip) {
		this.activity = activity;
		this.kind = kind;
		this.path = path;
		this.prefKey = prefKey;
		this.progressLayout = progressLayout;
		this.wrongTip = wrongTip;
	}

	@Override
	protected void onPreExecute() {
		progressLayout.setVisibility(View.VISIBLE);
		wrongTip.setVisibility(View.GONE);
	}

	@Override
	protected String doInBackground(Void... params) {
		User user = User.currentUser();
		try {
			byte[] content = Files.readAllBytes(new File(path).toPath());
			return ApiClient.upload(kind + "?uid=" + user.uid + "&idkey=" + user.idkey, content);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String url) {
		progressLayout.setVisibility(View.GONE);
		if (url == null) {
			wrongTip.setVisibility(View.VISIBLE);
			return;
		}
		// The key is prefKey followed by the uid, so each user keeps a separate URL: prefKey "k"
		// and uid 42 give "k42".
		PreferenceHelper.getInstance(activity).put(prefKey + User.currentUser().uid, url);
	}
}
