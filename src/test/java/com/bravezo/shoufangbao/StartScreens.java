package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bravezo.shoufangbao.lockpattern.LockPatternView;

/** What the start tests share: the sign-in form, drawing on a lock view, the clock. */
class StartScreens {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	/** The activity that Android opens from the launcher: the one answering MAIN / LAUNCHER. */
	static Intent launcherIntent() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
		assertEquals(1, found.size());
		return intent.setClassName(context, found.get(0).activityInfo.name);
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Signs in on the login screen that the intent opens, as a user types, and waits for it to close. */
	static void signIn(Intent loginIntent) throws InterruptedException {
		LoginRegActivity login = open(LoginRegActivity.class, loginIntent).get();
		((EditText) login.findViewById(R.id.login_mobile)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		for (int i = 0; i < 500 && !login.isFinishing(); i++) {
			idle();
			Thread.sleep(10);
		}
		if (!login.isFinishing()) {
			fail("sign-in did not finish");
		}
	}

	private static void touch(LockPatternView view, int action, int cell) {
		float x = (cell % 3 + 0.5f) * view.getWidth() / 3;
		float y = (cell / 3 + 0.5f) * view.getHeight() / 3;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Draws through the cells (row * 3 + column) with one finger. */
	static void draw(LockPatternView view, int... cells) {
		touch(view, MotionEvent.ACTION_DOWN, cells[0]);
		for (int i = 1; i < cells.length; i++) {
			touch(view, MotionEvent.ACTION_MOVE, cells[i]);
		}
		touch(view, MotionEvent.ACTION_UP, cells[cells.length - 1]);
		idle();
	}

	/** Saves a pattern the way the change screen does: drawn twice. */
	static void savePattern(int... cells) {
		CreateLockPatternActivity create = open(CreateLockPatternActivity.class,
				new Intent().putExtra("type", 2)).get();
		LockPatternView view = (LockPatternView) create.findViewById(R.id.gesturepwd_create_lockview);
		draw(view, cells);
		draw(view, cells);
		assertEquals(true, create.isFinishing());
	}
}
