/*
 * Opens the SMS composer with the tapped template's text as its body, leaving the user to pick the
 * recipient in the messaging app.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.MessageModel;

public class MessageModelItemClickListener implements AdapterView.OnItemClickListener {

	private final MessageModelActivity activity;

	public MessageModelItemClickListener(MessageModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		// The position indexes activity.messages directly, so that list must match what the list
		// view shows.
		intent.putExtra("sms_body", ((MessageModel) activity.messages.get(position)).getContent());
		activity.startActivity(intent);
	}
}
