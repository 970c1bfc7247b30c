package com.bravezo.shoufangbao.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** What the account tests share: typing, clicking and waiting for the server's answer. */
class Screens {

	interface Condition {
		boolean holds();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds; the tasks' requests run on other threads. */
	static void waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The code that the stand-in last "texted" to the phone. */
	static String smsCode(StandInServer server, String phone) {
		List<String> console = server.console;
		for (int i = console.size() - 1; i >= 0; i--) {
			if (console.get(i).startsWith("SMS " + phone + " ")) {
				return console.get(i).substring(("SMS " + phone + " ").length());
			}
		}
		return null;
	}

	/** A six-digit code that is not the one sent. */
	static String wrongCode(String code) {
		return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
	}
}
