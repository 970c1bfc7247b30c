/*
 * Handles the chosen row of the share menu by its position, then closes the menu in every case.
 */
package com.bravezo.shoufangbao;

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
			// The SMS body is content immediately followed by url, matching the text
			// ShareContentCallback shares.
			MenuItemClickListener.sms(activity, activity.content + activity.url);
		}
		// Dismissed for every position; positions other than 0 and 1 only close the menu.
		activity.shareMenu.dismiss();
	}
}
