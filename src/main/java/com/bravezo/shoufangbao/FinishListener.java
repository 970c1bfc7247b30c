/*
 * Closes the given activity on a view click or on a dialog button press, so one instance can serve
 * both; which button was pressed is ignored.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

public class FinishListener implements View.OnClickListener, DialogInterface.OnClickListener {

	private final Activity activity;

	public FinishListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
