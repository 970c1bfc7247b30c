/*
 * Routes taps on the building detail screen's share menu to the activity's share flow or to a
 * prefilled SMS, and afterwards always dismisses the menu, even for rows past the second.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/** The share menu of the building: 0 社交分享, 1 短信群发 (an SMS of the text and the link). */
public class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private final BusinessDetailActivity activity;

	public MenuItemClickListener(BusinessDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.share();
		} else if (position == 1) {
			// Content and url are joined with no separator, so the url follows the text directly.
			sms(activity, activity.content + activity.url);
		}
		activity.menuDialog.dismiss();
	}

	static void sms(Activity activity, String body) {
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		sms.putExtra("sms_body", body);
		activity.startActivity(sms);
	}
}
