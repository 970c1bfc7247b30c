package com.bravezo.shoufangbao.centre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.bravezo.shoufangbao.TestServer;

import server.StandInServer;

/** The stand-in for each test, and waits for the work that the screens start. */
abstract class CentreTestBase {

	StandInServer server;

	void signIn(String mobile, String password) throws Exception {
		server = TestServer.start();
		TestServer.signIn(mobile, password);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper until the condition holds, at most about six seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	Map<String, Object> account(int uid) {
		return server.first("users", "uid", uid);
	}

	/** The screen that the activity started for a result, answered with the given result. */
	static Intent answer(Activity activity, Class<?> expected, int requestCode, int resultCode, Intent result) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		org.junit.Assert.assertEquals(expected.getName(), started.intent.getComponent().getClassName());
		org.junit.Assert.assertEquals(requestCode, started.requestCode & 0xffff);
		shadowOf(activity).receiveResult(started.intent, resultCode, result);
		return started.intent;
	}
}
