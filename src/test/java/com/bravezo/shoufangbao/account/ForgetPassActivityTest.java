/*
 * Robolectric tests for ForgetPassActivity, run against a StandInServer that setUp starts fresh
 * and tearDown stops, so each test gets its own server state. One test steps the SMS button's
 * countdown with the main looper's clock. The other walks the form's checks in the order the
 * activity makes them, reads the texted code back from the server, and ends by signing in with the
 * new password. The Screens helpers type, click and poll the looper because server replies arrive
 * on other threads.
 */
package com.bravezo.shoufangbao.account;

import static com.bravezo.shoufangbao.account.Screens.click;
import static com.bravezo.shoufangbao.account.Screens.smsCode;
import static com.bravezo.shoufangbao.account.Screens.type;
import static com.bravezo.shoufangbao.account.Screens.waitFor;
import static com.bravezo.shoufangbao.account.Screens.waitForToast;
import static com.bravezo.shoufangbao.account.Screens.wrongCode;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.bravezo.shoufangbao.ForgetPassActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.TestServer;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassActivityTest {

	/**
	 * Replaced in setUp and stopped in tearDown, so codes and password changes from one test never
	 * reach another.
	 */
	StandInServer server;
	ForgetPassActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		activity = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads the code-status line under the SMS field. It changes only after a server round trip
	 * for real checks, so callers poll it with waitFor rather than asserting straight after
	 * typing.
	 */
	String tip() {
		return ((TextView) activity.findViewById(R.id.forget_smscodetip)).getText().toString();
	}

	Button getSms() {
		return (Button) activity.findViewById(R.id.forget_getsms);
	}

	@Test
	public void countsDownASecondAtATimeThenOffersTheButtonAgain() throws Exception {
		type(activity, R.id.forget_phone, "13800000002");
		click(activity, R.id.forget_getsms);
		// click idles the looper only once, so the label reads 60 right after the tap and no tick
		// has run yet.
		assertEquals("等待 60 秒", getSms().getText().toString());
		// idleFor moves the paused main looper's clock forward and runs what falls due. One second
		// gives one tick (60 to 59), and the further 60 seconds runs past the end, which puts the
		// original label back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("等待 59 秒", getSms().getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("获取验证码", getSms().getText().toString());
	}

	@Test
	public void formChecksInOrderThenResetsPasswordWithTextedCode() throws Exception {
		click(activity, R.id.forget_button);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// An unknown phone is refused and ends the countdown.
		type(activity, R.id.forget_phone, "13900000000");
		click(activity, R.id.forget_getsms);
		waitForToast("该手机号未注册");
		// The refusal also stops the countdown, so the button is offered again straight away.
		assertEquals("获取验证码", getSms().getText().toString());

		type(activity, R.id.forget_phone, "13800000002");
		click(activity, R.id.forget_button);
		// The phone is now registered but no code has been requested successfully yet, so
		// submitting stops here before any other field is checked.
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

		click(activity, R.id.forget_getsms);
		waitForToast("验证码已发送");
		String code = smsCode(server, "13800000002");
		// Five digits are judged locally as no code at all: the tip is asserted at once, without
		// waitFor, so no server call is involved.
		type(activity, R.id.forget_smscode, "12345");
		assertEquals("请输入验证码", tip());
		type(activity, R.id.forget_smscode, wrongCode(code));
		// A full-length but wrong code is judged by the server, so the tip has to be awaited.
		waitFor(() -> "验证码错误".equals(tip()));
		click(activity, R.id.forget_button);
		// Submitting after the server rejected the code repeats the tip's message as a toast.
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.forget_smscode, code);
		waitFor(() -> "验证码正确".equals(tip()));
		type(activity, R.id.forget_password, "newpass2");
		type(activity, R.id.forget_repassword, "newpass3");
		click(activity, R.id.forget_button);
		// The mismatch is caught locally, so the toast is already the latest one without waiting.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.forget_repassword, "newpass2");
		click(activity, R.id.forget_button);
		waitFor(activity::isFinishing);
		// A fresh TestServer sign-in with the new password returns uid 2, which shows the server
		// stored the password the form sent.
		assertEquals(2, TestServer.signIn("13800000002", "newpass2").uid);
	}
}
