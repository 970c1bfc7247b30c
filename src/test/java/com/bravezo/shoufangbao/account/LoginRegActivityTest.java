/*
 * Robolectric tests for LoginRegActivity's login form, its registration form and its back-key
 * handling, each against a fresh StandInServer with no user signed in. open builds the activity
 * with the "isneedquit" extra and drains the main looper. openRegistrationForm switches to the
 * registration form, and back sends a BACK key-up and drains again. Sign-in and registration
 * results are read from User.currentUser, and from a second sign-in through TestServer when the
 * stored password must be proved.
 */
package com.bravezo.shoufangbao.account;

import static com.bravezo.shoufangbao.account.Screens.click;
import static com.bravezo.shoufangbao.account.Screens.smsCode;
import static com.bravezo.shoufangbao.account.Screens.type;
import static com.bravezo.shoufangbao.account.Screens.waitFor;
import static com.bravezo.shoufangbao.account.Screens.waitForToast;
import static com.bravezo.shoufangbao.account.Screens.wrongCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.bravezo.shoufangbao.ForgetPassActivity;
import com.bravezo.shoufangbao.LoginRegActivity;
import com.bravezo.shoufangbao.ProtocolActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.TestServer;
import com.bravezo.shoufangbao.greendao.data.User;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginRegActivityTest {

	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		// Clears any user left signed in, so currentUser().uid reads -1 until a sign-in in this
		// test succeeds, as the failed-login and failed-registration asserts rely on.
		User.logout();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The extra decides what back does on the login form (see backClosesUnlessSignInIsNeeded). The
	 * idle after setup runs work posted during creation, so the form's views exist before the
	 * caller looks them up.
	 */
	static ActivityController<LoginRegActivity> open(boolean needQuit) {
		Intent intent = new Intent().putExtra("isneedquit", needQuit);
		ActivityController<LoginRegActivity> controller = Robolectric.buildActivity(LoginRegActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * Always opens with needQuit false. The register_* views are then found through the activity
	 * itself.
	 */
	static LoginRegActivity openRegistrationForm() {
		LoginRegActivity activity = open(false).get();
		click(activity, R.id.login_register);
		return activity;
	}

	static void back(LoginRegActivity activity) {
		// Calls onKeyUp directly instead of dispatching the key. The idle lets any toast or form
		// change posted by the handler finish before the caller asserts.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void emptyFieldsAndWrongPasswordGiveMessageThenStoredAccountSignsInAndCloses() throws Exception {
		LoginRegActivity activity = open(false).get();
		click(activity, R.id.login_forget);
		// getNextStartedActivity removes the recorded intent, so later checks in this test see
		// only newer starts.
		assertEquals(ForgetPassActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The checks run in order: an empty phone is reported first, then an empty password. Each
		// click fills in one more field.
		click(activity, R.id.login_button);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.login_mobile, "13800000001");
		click(activity, R.id.login_button);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.login_password, "654321");
		click(activity, R.id.login_button);
		waitForToast("手机号或密码错误");
		// The server refused the password, so nobody is signed in.
		assertEquals(-1, User.currentUser().uid);

		type(activity, R.id.login_password, "123456");
		click(activity, R.id.login_button);
		waitFor(activity::isFinishing);
		// Only a successful sign-in closes the screen; uid 1 is the account behind this phone.
		assertEquals(1, User.currentUser().uid);
	}

	@Test
	public void recreatedScreenHoldsOneLoginForm() {
		ActivityController<LoginRegActivity> controller = open(true);
		// After recreation the restored form must not get a second copy added next to it, hence
		// the child count of 1 below.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.container);
		assertEquals(1, container.getChildCount());
	}

	@Test
	public void backClosesUnlessSignInIsNeeded() {
		LoginRegActivity activity = open(false).get();
		back(activity);
		// With needQuit false a single back closes the screen.
		assertTrue(activity.isFinishing());

		activity = open(true).get();
		click(activity, R.id.login_register);
		// With the registration form open, the first back only returns to the login form: the back
		// stack ends empty and no toast is shown.
		back(activity);
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		back(activity);
		// On the login form with sign-in needed, back only shows the leave-without-signing-in
		// hint.
		assertEquals("尚未登录，确定离开？", ShadowToast.getTextOfLatestToast());
		activity.lastBackTime -= 4000; // the press was 4 s ago: the next only shows the hint again
		back(activity);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// This press comes straight after the previous one, so the activity kills its own process
		// instead of finishing. ShadowProcess records the kill, which is why isFinishing stays
		// false.
		back(activity);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void registrationFormChecksInOrderThenRegistersWithTextedCodeAndSignsIn() throws Exception {
		LoginRegActivity activity = openRegistrationForm();
		click(activity, R.id.register_button);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.register_mobile, "13800000001");
		click(activity, R.id.register_getsms);
		// An already registered phone is refused when a code is requested, so another phone is
		// used from here on.
		waitForToast("该手机号已注册");
		type(activity, R.id.register_mobile, "13900000009");
		click(activity, R.id.register_button);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Any six digits pass the local check. This value is replaced by the texted code's
		// variants before the form really goes up.
		type(activity, R.id.register_smscode, "123456");
		click(activity, R.id.register_button);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.register_password, "secret9");
		((CheckBox) activity.findViewById(R.id.register_agree)).setChecked(false);
		// With every field filled, an unticked agreement still blocks the submit. The box is
		// ticked again before the real attempts.
		click(activity, R.id.register_button);
		assertEquals("请先阅读并同意用户须知", ShadowToast.getTextOfLatestToast());
		((CheckBox) activity.findViewById(R.id.register_agree)).setChecked(true);

		click(activity, R.id.register_getsms);
		waitForToast("验证码已发送");
		// The real code is read back so that wrongCode can derive a rejected one from it.
		String code = smsCode(server, "13900000009");
		type(activity, R.id.register_smscode, wrongCode(code));
		click(activity, R.id.register_button);
		waitForToast("验证码错误");
		// A rejected code registers nobody and signs nobody in.
		assertEquals(-1, User.currentUser().uid);

		type(activity, R.id.register_smscode, code);
		click(activity, R.id.register_button);
		waitFor(activity::isFinishing);
		// Registration signs the new user in. Logging out and signing in again through TestServer
		// with the chosen password must return the same uid, which proves the account and password
		// were stored.
		int uid = User.currentUser().uid;
		User.logout();
		assertEquals(uid, TestServer.signIn("13900000009", "secret9").uid);
	}

	@Test
	public void registrationFormShowsTheShippedAgreement() throws Exception {
		LoginRegActivity activity = openRegistrationForm();
		click(activity, R.id.register_protocol);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProtocolActivity.class.getName(), started.getComponent().getClassName());
		// The started intent is fed straight into ProtocolActivity so that the page it loads can
		// be read off its WebView.
		ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, started).setup().get();
		String url = shadowOf((WebView) protocol.findViewById(R.id.webprotocol)).getLastLoadedUrl();
		assertEquals("file:///android_asset/agreement/index.html", url);
		InputStream in = protocol.getAssets().open("agreement/index.html");
		assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户须知</title>"));
	}
}
