/*
 * Sends the user to a permission editor for this app, preferring the MIUI editor and falling back
 * to the system screen for drawing over other apps.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public class MiUiClickListener implements View.OnClickListener {

	private final MiUiActivity activity;

	public MiUiClickListener(MiUiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String packageName = activity.getPackageName();
		Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
		intent.putExtra("extra_pkgname", packageName);
		// A null result means nothing on the device handles the MIUI action, so the standard
		// overlay settings page for this package is used instead.
		if (intent.resolveActivity(activity.getPackageManager()) == null) {
			intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
		}
		activity.startActivity(intent);
	}
}
