package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MarkerOptions;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {

	@After
	public void clearFix() {
		System.clearProperty(LocationClient.FIX_PROPERTY);
	}

	private static ActivityController<BaiduMapActivity> start(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), BaiduMapActivity.class);
		return Robolectric.buildActivity(BaiduMapActivity.class, intent).setup();
	}

	/** Job 4: the spinner waits for the fix, which enables sending; sending returns the fix. */
	@Test
	public void sendsMyLocationOnceFixed() {
		System.setProperty(LocationClient.FIX_PROPERTY, "31.2304,121.4737,上海市黄浦区人民大道200号");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class);
		ActivityController<BaiduMapActivity> controller = Robolectric.buildActivity(BaiduMapActivity.class,
				intent.putExtra("chat", "13800000002")).create();
		BaiduMapActivity activity = controller.get();
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		assertFalse(activity.sendButton.isEnabled());

		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(spinner.isShowing());
		assertTrue(activity.sendButton.isEnabled());
		activity.sendButton.performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(31.2304, result.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(121.4737, result.getDoubleExtra("longitude", 0), 1e-9);
		assertEquals("上海市黄浦区人民大道200号", result.getStringExtra("address"));
		assertEquals("13800000002", result.getStringExtra("chat"));
	}

	@Test
	public void withoutFixSpinnerStaysNetworkErrorToastsCancelLeaves() {
		BaiduMapActivity activity = start(new Intent()).get();
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		assertFalse(activity.sendButton.isEnabled());

		activity.sendBroadcast(new Intent("network error"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.map_network_error), ShadowToast.getTextOfLatestToast());

		spinner.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/** Job 5: a received location is marked at its gcj02 point converted to bd09, zoomed to 17. */
	@Test
	public void showsGivenLocationConvertedToBd09() {
		BaiduMapActivity activity = start(new Intent().putExtra("latitude", 39.908)
				.putExtra("longitude", 116.397).putExtra("address", "北京市东城区")).get();
		assertEquals(View.GONE, activity.sendButton.getVisibility());
		assertEquals(1, activity.baiduMap.getOverlays().size());
		MarkerOptions marker = activity.baiduMap.getOverlays().get(0);
		assertEquals(R.drawable.icon_marka, marker.getIcon().resourceId);
		assertEquals(39.9143423, marker.getPosition().latitude, 1e-6);
		assertEquals(116.4033741, marker.getPosition().longitude, 1e-6);
		assertEquals(marker.getPosition(), activity.baiduMap.getMapStatus().target);
		assertEquals(17f, activity.baiduMap.getMapStatus().zoom, 0);
	}
}
