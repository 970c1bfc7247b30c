package com.bravezo.shoufangbao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/** The share menu of the page: 0 社交分享, 1 短信群发 (an SMS of the text and the link). */
public class ShareItemClickListener implements AdapterView.OnItemClickListener {

	private final UrlShowActivity activity;

	public ShareItemClickListener(UrlShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.showShare();
		} else if (position == 1) {
			Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			sms.putExtra("sms_body", activity.content + activity.url);
			activity.startActivity(sms);
		}
		activity.shareMenu.dismiss();
	}
}
