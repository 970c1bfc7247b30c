package com.bravezo.shoufangbao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

import server.StandInServer;

/** The stand-in for each test, and a bounded wait for background work. */
public abstract class HouseTestBase {

	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (about 5 s at most). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
