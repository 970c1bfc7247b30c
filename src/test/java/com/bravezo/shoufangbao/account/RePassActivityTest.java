/*
 * Robolectric tests for RePassActivity's password-change form, with uid 1 signed in through
 * TestServer before the activity is built. submit fills all three fields and taps confirm. Empty
 * old password, empty new password and mismatched repeats are refused locally, in that order. A
 * wrong old password is refused by the server. The accepted change is proved by signing in again
 * with the new password.
 */
package com.bravezo.shoufangbao.account;

import static com.bravezo.shoufangbao.account.Screens.click;
import static com.bravezo.shoufangbao.account.Screens.type;
import static com.bravezo.shoufangbao.account.Screens.waitFor;
import static com.bravezo.shoufangbao.account.Screens.waitForToast;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.RePassActivity;
import com.bravezo.shoufangbao.TestServer;
import com.bravezo.shoufangbao.greendao.data.User;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RePassActivityTest {

	StandInServer server;
	RePassActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		// Signing in comes before the build, so the activity starts with a current user.
		TestServer.signIn("13800000001", "123456");
		activity = Robolectric.buildActivity(RePassActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Every call types all three fields, so no value from an earlier call stays behind.
	 */
	void submit(String old, String password, String again) {
		type(activity, R.id.repass_text, old);
		type(activity, R.id.repass_newtext, password);
		type(activity, R.id.repass_retext, again);
		click(activity, R.id.repass_affirm);
	}

	@Test
	public void checksInOrderThenServerRefusesWrongOldPasswordAndStoresTheNewOne() throws Exception {
		// Each of the first three submits fails one local check, so the toast can be asserted
		// without waiting.
		submit("", "abcdef", "abcdef");
		assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
		submit("123456", "", "");
		assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
		submit("123456", "abcdef", "");
		assertEquals("新密码前后两次不一致", ShadowToast.getTextOfLatestToast());

		submit("111111", "abcdef", "abcdef");
		// The server's refusal arrives on another thread. Once its toast has shown, the tip line
		// carries the same text.
		waitForToast("原密码错误");
		assertEquals("原密码错误", ((TextView) activity.findViewById(R.id.repass_tip)).getText().toString());

		submit("123456", "abcdef", "abcdef");
		waitFor(activity::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// Logging out first makes the next sign-in a fresh one. Its uid 1 shows the stored
		// password is now "abcdef".
		User.logout();
		assertEquals(1, TestServer.signIn("13800000001", "abcdef").uid);
	}
}
