/*
 * Gives the start tests a common base: each test gets a fresh server and a signed-out user, and
 * the static helpers drive screens the way a user would. Screens open fully set up, and the main
 * looper is drained after each step, so work a screen posts runs before the caller looks at it.
 * Sign-in types into the login form and polls until the screen finishes. The lock helpers turn
 * cell numbers into touch points on a laid-out LockPatternView. Screens that were started are read
 * from Robolectric's record of started intents rather than being opened automatically.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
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
import android.view.View;
import android.widget.EditText;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.lockpattern.LockPatternView;
import com.bravezo.shoufangbao.util.PreferenceHelper;

import server.StandInServer;

/**
 * What the start tests share: the server stand-in and a guest at the start, the sign-in form,
 * touches, drawing on a lock view, the clock.
 */
abstract class StartScreens {

	/** Down the left column, then one right: (0,0) (1,0) (2,0) (2,1). */
	static final int[] L = { 0, 3, 6, 7 };

	/**
	 * Set fresh by startServer for every test and stopped after it.
	 */
	StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		// Signing out at the start means every test begins as a guest, whatever an earlier test
		// stored.
		User.logout();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void idle() {
		// Runs the tasks already due on the main looper without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void later(long millis) {
		// Moves the main looper's clock forward by millis and runs what falls due, which is what
		// delayed posts such as timers need.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		// setup() takes the screen through create, start and resume until it is visible; the idle
		// after it runs what the screen posted while coming up.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	/** The activity that Android opens from the launcher: the one answering MAIN / LAUNCHER. */
	static Intent launcherIntent() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// The query is limited to this app's package, and the assert fails the run unless exactly
		// one activity answers.
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
		assertEquals(1, found.size());
		return intent.setClassName(context, found.get(0).activityInfo.name);
	}

	static Intent nextStarted(Activity activity) {
		// Takes one intent off Robolectric's record of started activities, so asking again does
		// not return the same intent twice. Returns null when the screen started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The activity's next start, which must open the type. */
	static Intent started(Class<? extends Activity> type, Activity activity) {
		Intent intent = nextStarted(activity);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static boolean lockOn() {
		// Reads the stored flag, which is false when it was never set.
		return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean("isneedscreenpass", false);
	}

	/** Fills in and sends the sign-in form of the login screen, as a user types, and waits for it to close. */
	static void submitLogin(Activity login, String mobile, String password) throws InterruptedException {
		((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		// The sign-in answer arrives off the main thread, so the loop idles and sleeps in real
		// time: up to 500 rounds of 10 ms, about five seconds, stopping as soon as the screen
		// finishes. It does not fail on timeout; callers check isFinishing.
		for (int i = 0; i < 500 && !login.isFinishing(); i++) {
			idle();
			Thread.sleep(10);
		}
	}

	/** Signs in as uid 1 on the login screen that the intent opens. */
	static void signIn(Intent loginIntent) throws InterruptedException {
		LoginRegActivity login = open(LoginRegActivity.class, loginIntent).get();
		submitLogin(login, "13800000001", "123456");
		assertTrue("sign-in did not finish", login.isFinishing());
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same and metaState is 0; recycle returns the event to
		// the pool once it has been dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(View view, float downX, float downY, float upX, float upY) {
		// Down and up may be at different points, so a tap can also be a short slide.
		touch(view, MotionEvent.ACTION_DOWN, downX, downY);
		touch(view, MotionEvent.ACTION_UP, upX, upY);
	}

	private static void touch(LockPatternView view, int action, int cell) {
		// Aims at the centre of a cell. Cell 7 is column 1, row 2, so on a 300 by 300 view x is
		// 1.5 * 100 = 150 and y is 2.5 * 100 = 250. The view must be laid out; with width 0, every
		// cell lands on 0,0.
		touch(view, action, (cell % 3 + 0.5f) * view.getWidth() / 3, (cell / 3 + 0.5f) * view.getHeight() / 3);
	}

	/** Draws through the cells (row * 3 + column) with one finger. */
	static void draw(LockPatternView view, int... cells) {
		// cells must hold at least one cell; a one-cell draw is a down and an up on the same
		// point.
		touch(view, MotionEvent.ACTION_DOWN, cells[0]);
		for (int i = 1; i < cells.length; i++) {
			touch(view, MotionEvent.ACTION_MOVE, cells[i]);
		}
		touch(view, MotionEvent.ACTION_UP, cells[cells.length - 1]);
		// Runs what the view posts after the finger lifts.
		idle();
	}

	static CreateLockPatternActivity drawTwice(Intent setup, int... cells) {
		CreateLockPatternActivity create = open(CreateLockPatternActivity.class, setup).get();
		LockPatternView view = (LockPatternView) create.findViewById(R.id.gesturepwd_create_lockview);
		// The same cells are drawn a second time, as the create screen takes a pattern and then
		// its repeat.
		draw(view, cells);
		draw(view, cells);
		return create;
	}

	/** Saves a pattern the way the change screen does: drawn twice, then it closes and opens nothing. */
	static void savePattern(int... cells) {
		CreateLockPatternActivity create = drawTwice(new Intent().putExtra("type", 2), cells);
		// Saving must close the screen without starting another one.
		assertTrue(create.isFinishing());
		assertNull(nextStarted(create));
	}
}
