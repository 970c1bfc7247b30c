/*
 * Opens ProtocolActivity when the bound view is clicked, using the given activity as the starting
 * context.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ProtocolClickListener implements View.OnClickListener {

	private final Activity activity;

	public ProtocolClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ProtocolActivity.class));
	}
}
