package com.bravezo.shoufangbao.account;

import static com.bravezo.shoufangbao.account.Screens.click;
import static com.bravezo.shoufangbao.account.Screens.type;
import static com.bravezo.shoufangbao.account.Screens.waitFor;
import static com.bravezo.shoufangbao.account.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.bravezo.shoufangbao.ForgetPassActivity;
import com.bravezo.shoufangbao.LoginRegActivity;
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
		User.logout();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static ActivityController<LoginRegActivity> open(boolean needQuit) {
		Intent intent = new Intent().putExtra("isneedquit", needQuit);
		ActivityController<LoginRegActivity> controller = Robolectric.buildActivity(LoginRegActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static void back(LoginRegActivity activity) {
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signsInWithStoredAccountAndCloses() throws Exception {
		final LoginRegActivity activity = open(false).get();
		type(activity, R.id.login_mobile, "13800000001");
		type(activity, R.id.login_password, "123456");
		click(activity, R.id.login_button);
		waitFor(activity::isFinishing);
		assertEquals(1, User.currentUser().uid);
		assertEquals("张经纪", User.currentUser().realname);
	}

	@Test
	public void emptyFieldsAndWrongPasswordGiveMessageAndNoSignIn() throws Exception {
		LoginRegActivity activity = open(false).get();
		click(activity, R.id.login_button);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.login_mobile, "13800000001");
		click(activity, R.id.login_button);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.login_password, "654321");
		click(activity, R.id.login_button);
		waitForToast("手机号或密码错误");
		assertFalse(activity.isFinishing());
		assertEquals(-1, User.currentUser().uid);
	}

	@Test
	public void recreatedScreenHoldsOneLoginForm() {
		ActivityController<LoginRegActivity> controller = open(true);
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.container);
		assertEquals(1, container.getChildCount());
	}

	@Test
	public void backClosesUnlessSignInIsNeeded() {
		LoginRegActivity activity = open(false).get();
		back(activity);
		assertTrue(activity.isFinishing());

		activity = open(true).get();
		back(activity);
		assertEquals("尚未登录，确定离开？", ShadowToast.getTextOfLatestToast());
		activity.lastBackTime -= 4000; // the press was 4 s ago: the next only shows the hint again
		back(activity);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		back(activity);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backPopsRegistrationFormAndLinksOpenScreens() {
		LoginRegActivity activity = open(true).get();
		click(activity, R.id.login_register);
		assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
		back(activity);
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		click(activity, R.id.login_forget);
		assertEquals(ForgetPassActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
