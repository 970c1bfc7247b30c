/*
 * Base for the customer tests. It runs them under Robolectric, starts a fresh server and signs in
 * the first account before each test, and stops the server after. It also offers static helpers to
 * build, click and inspect screens. The app's network work finishes on other threads, so waitFor
 * alternates draining the main looper with short sleeps until a condition holds.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.data.Custom;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The customer tests' runner, server (broker1 signed in) and helpers. */
@RunWith(RobolectricTestRunner.class)
abstract class CustomersTestSupport {

	StandInServer server;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
	}

	@After
	public void stop() {
		server.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls at most 300 times with 20 ms sleeps, about 6 s in all, idling the main looper each
	 * round so posted callbacks run. A final idle and check fail with "timed out" if the condition
	 * is still false.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	/**
	 * For checking that something did not happen: one fixed 100 ms wait and a looper drain, with
	 * no condition to poll.
	 */
	static void settle() throws Exception {
		Thread.sleep(100);
		idle();
	}

	static Intent intent(Class<? extends Activity> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * setup() plus visible() attaches the view tree to a window, so views get measured and laid
	 * out before callers use getChildAt on lists.
	 */
	static <T extends Activity> T show(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().visible().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Checks the pending start-for-result and clears the application's queue of started
	 * activities. It then builds the target from the same intent, so the target's getIntent()
	 * carries the caller's extras.
	 */
	static <T extends Activity> T startedForResult(Activity from, Class<T> screen, int requestCode) {
		ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
		assertOpens(screen, request.intent);
		assertEquals(requestCode, request.requestCode);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return Robolectric.buildActivity(screen, request.intent).setup().get();
	}

	/**
	 * Blocks until the screen calls finish(), so the screen must set its result before finishing.
	 */
	static Intent resultOf(Activity activity) throws Exception {
		waitFor(activity::isFinishing);
		return shadowOf(activity).getResultIntent();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void assertOpens(Class<? extends Activity> screen, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	static CustomDao customDao() {
		return ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao();
	}

	/**
	 * Builds an unsaved Custom with fixed values. A cid of 0 stands for a customer not yet synced
	 * in the timeline tests.
	 */
	static Custom customer(int cid) {
		Custom c = new Custom();
		c.setCid(cid);
		c.setUid(1);
		c.setName("王先生");
		c.setTelphone("13900000001");
		c.setCtime(1419984000L);
		c.setCityid(1);
		c.setGender(0);
		c.setStatus(1);
		c.setWill(0);
		c.setFocus(0);
		c.setSource(0);
		c.setType(0);
		c.setLayout(3);
		c.setPrice(2);
		c.setSize(2);
		c.setIdentity(0);
		return c;
	}
}
