package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {

	private static final String LAUNCHER = "com.example.launcher";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void installLauncher() {
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = LAUNCHER;
		launcher.activityInfo.name = LAUNCHER + ".Home";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
	}

	private void topTask(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/** Job 6: the icon runs in the foreground, shows over the home screen only, drags, stops, restarts. */
	@Test
	public void floatIconFollowsHomeScreenDragsAndRestarts() {
		topTask(LAUNCHER);
		ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class,
				new Intent()).create().startCommand(0, 1);
		FloatingWindowService service = controller.get();
		wait(0);
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals("com.bravezo.shoufangbao.CustomDataImageActivity",
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(View.VISIBLE, service.floatView.getVisibility());
		assertTrue(service.floatShown);

		topTask(app.getPackageName());
		wait(1);
		assertEquals(View.GONE, service.floatView.getVisibility());
		assertFalse(service.floatShown);

		service.floatView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		service.floatView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 30));
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatView.getLayoutParams();
		assertEquals(250, params.x);
		assertEquals(20, params.y);

		// 101 stops the polling: the home screen on top no longer brings the icon back.
		controller.withIntent(new Intent().putExtra("operation", 101)).startCommand(0, 2);
		topTask(LAUNCHER);
		wait(3);
		assertEquals(View.GONE, service.floatView.getVisibility());

		controller.destroy();
		Intent restart = shadowOf(app).getNextStartedService();
		assertEquals(FloatingWindowService.class.getName(), restart.getComponent().getClassName());
	}

	@Test
	public void noTaskInfoHidesTheIcon() {
		FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class, new Intent())
				.create().startCommand(0, 1).get();
		wait(0);
		assertEquals(View.GONE, service.floatView.getVisibility());
		topTask(LAUNCHER);
		wait(1);
		assertEquals(View.VISIBLE, service.floatView.getVisibility());
	}
}
