package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommissionTest {

	private StandInServer server;
	private CommissionActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
		activity = Robolectric.buildActivity(CommissionActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private int rows(String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		return ((ListView) fragment.getView().findViewById(R.id.commissionlist_list)).getAdapter().getCount();
	}

	@Test
	public void showsBothAmountsAndSwitchesLists() throws Exception {
		// Seeded: 120 unpaid and 80 failed (both not withdrawn), 300 withdrawn.
		assertEquals("未提现：200元", activity.unpaidText.getText().toString());
		assertEquals("已提现：300元", activity.paidText.getText().toString());
		TradeListTest.waitFor(() -> rows("0") == 2);
		Fragment unpaid = activity.getSupportFragmentManager().findFragmentByTag("0");

		activity.rightTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TradeListTest.waitFor(() -> rows("1") == 1);
		assertTrue(unpaid.isHidden());

		activity.leftTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(unpaid, activity.currentFragment);
		assertTrue(!unpaid.isHidden() && activity.getSupportFragmentManager().findFragmentByTag("1").isHidden());
		assertEquals(activity.getResources().getColor(R.color.commission_tabtextselected), activity.leftTab.getCurrentTextColor());
	}

	@Test
	public void aWithdrawEmptiesTheUnpaidListAndNothingLeftIsRefused() throws Exception {
		TradeListTest.waitFor(() -> rows("0") == 2);
		activity.submitButton.performClick();
		TradeListTest.waitFor(() -> activity.unpaidAmount == 0);
		assertEquals("未提现：0元", activity.unpaidText.getText().toString());
		assertEquals("已提现：500元", activity.paidText.getText().toString());
		assertEquals(0, PreferenceHelper.getInstance(activity).getInt("charges", -1));
		assertEquals(500, User.currentUser().totalCharges);
		TradeListTest.waitFor(() -> rows("0") == 0);

		ShadowToast.reset();
		activity.submitButton.performClick();
		TradeListTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有可提现的佣金", ShadowToast.getTextOfLatestToast());
		assertEquals("已提现：500元", activity.paidText.getText().toString());
	}
}
