/*
 * Helpers shared by the account tests. type sets a field's text directly. click performs the click
 * and drains the main looper once. waitFor keeps draining and sleeping until a condition holds,
 * because server replies land on other threads. smsCode and wrongCode read the last code the
 * StandInServer recorded for a phone and derive one that must fail.
 */
package com.bravezo.shoufangbao.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

class Screens {

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Draining here makes local checks and their toasts visible as soon as click returns.
		// Server replies still need waitFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds; the tasks' requests run on other threads. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds with a 10 ms sleep give roughly five seconds, plus idle time, before the test
		// fails. The condition is checked after each idle, so work posted by a reply runs before
		// it is judged.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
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
		// Takes the first smscodes row for the phone, so the tests request one code per phone
		// before reading it.
		return (String) server.first("smscodes", "mobile", phone).get("code");
	}

	/** A six-digit code that is not the one sent. */
	static String wrongCode(String code) {
		// Only the first digit is swapped, so the length stays the same and the result always
		// differs: "482915" becomes "182915" and "193746" becomes "293746".
		return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
	}
}
