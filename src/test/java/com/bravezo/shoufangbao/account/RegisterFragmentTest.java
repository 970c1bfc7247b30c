package com.bravezo.shoufangbao.account;

import static com.bravezo.shoufangbao.account.Screens.click;
import static com.bravezo.shoufangbao.account.Screens.smsCode;
import static com.bravezo.shoufangbao.account.Screens.type;
import static com.bravezo.shoufangbao.account.Screens.waitFor;
import static com.bravezo.shoufangbao.account.Screens.waitForToast;
import static com.bravezo.shoufangbao.account.Screens.wrongCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.CheckBox;

import com.bravezo.shoufangbao.LoginRegActivity;
import com.bravezo.shoufangbao.ProtocolActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.TestServer;
import com.bravezo.shoufangbao.greendao.data.User;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

	StandInServer server;
	LoginRegActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		User.logout();
		activity = LoginRegActivityTest.open(false).get();
		click(activity, R.id.login_register);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void registersWithTextedCodeAndSignsIn() throws Exception {
		click(activity, R.id.register_protocol);
		assertEquals(ProtocolActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		type(activity, R.id.register_mobile, "13900000009");
		click(activity, R.id.register_getsms);
		waitForToast("验证码已发送");
		type(activity, R.id.register_smscode, smsCode(server, "13900000009"));
		type(activity, R.id.register_password, "secret9");
		click(activity, R.id.register_button);
		waitFor(activity::isFinishing);
		int uid = User.currentUser().uid;
		assertEquals(server.first("users", "mobile", "13900000009").get("uid"), (long) uid);
		assertEquals("13900000009", User.currentUser().mobile);

		// The stored account signs in with its password.
		User.logout();
		assertEquals(uid, TestServer.signIn("13900000009", "secret9").uid);
	}

	@Test
	public void formChecksInOrderThenServerRefusesWrongCodeAndKnownNumber() throws Exception {
		click(activity, R.id.register_button);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.register_mobile, "13900000009");
		click(activity, R.id.register_button);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.register_smscode, "123456");
		click(activity, R.id.register_button);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.register_password, "secret9");
		((CheckBox) activity.findViewById(R.id.register_agree)).setChecked(false);
		click(activity, R.id.register_button);
		assertEquals("请先阅读并同意用户须知", ShadowToast.getTextOfLatestToast());
		((CheckBox) activity.findViewById(R.id.register_agree)).setChecked(true);

		click(activity, R.id.register_getsms);
		waitForToast("验证码已发送");
		type(activity, R.id.register_smscode, wrongCode(smsCode(server, "13900000009")));
		click(activity, R.id.register_button);
		waitForToast("验证码错误");
		assertFalse(activity.isFinishing());
		assertEquals(-1, User.currentUser().uid);

		type(activity, R.id.register_mobile, "13800000001");
		click(activity, R.id.register_getsms);
		waitForToast("该手机号已注册");
	}
}
