package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiUiActivityTest {

	/** Job 7: the standard overlay setting for this app, or MIUI's permission editor where it exists. */
	@Test
	public void opensOverlayPermissionScreen() {
		MiUiActivity activity = Robolectric.buildActivity(MiUiActivity.class).setup().get();
		assertEquals("开起来电提醒助手", ((TextView) activity.findViewById(R.id.navbar_title)).getText().toString());

		activity.findViewById(R.id.btn_miui).performClick();
		Intent standard = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, standard.getAction());
		assertEquals("package:com.bravezo.shoufangbao", standard.getDataString());

		ResolveInfo editor = new ResolveInfo();
		editor.activityInfo = new ActivityInfo();
		editor.activityInfo.packageName = "com.miui.securitycenter";
		editor.activityInfo.name = "com.miui.permcenter.PermissionsEditorActivity";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent("miui.intent.action.APP_PERM_EDITOR"), editor);
		activity.findViewById(R.id.btn_miui).performClick();
		Intent miui = shadowOf(activity).getNextStartedActivity();
		assertEquals("miui.intent.action.APP_PERM_EDITOR", miui.getAction());
		assertEquals("com.bravezo.shoufangbao", miui.getStringExtra("extra_pkgname"));
	}
}
