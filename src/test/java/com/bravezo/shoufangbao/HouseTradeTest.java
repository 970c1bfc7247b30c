package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.greendao.data.Trade;

/** Recommending on a listing and its trade stages (job 4), contact and check (job 5). */
@RunWith(RobolectricTestRunner.class)
public class HouseTradeTest extends HouseTestBase {

	private SearchHouseDetailActivity open(long id) throws Exception {
		final SearchHouseDetailActivity activity = Robolectric
				.buildActivity(SearchHouseDetailActivity.class, HouseBrowseTest.detail(HouseBrowseTest.listing(id))).setup().get();
		return activity;
	}

	private Map<String, Object> trade(long hid, long tuid) {
		for (Map<String, Object> t : server.where("trades", "pid", hid)) {
			if (String.valueOf(t.get("tuid")).equals(String.valueOf(tuid))) {
				return t;
			}
		}
		return null;
	}

	@Test
	public void recommendNeedsTheProtocolThenStepFiveAsksTheCommission() throws Exception {
		TestServer.signIn("13800000001", "123456");
		final SearchHouseDetailActivity activity = open(107);
		waitFor(() -> activity.exampleLayout.getVisibility() == View.VISIBLE);
		assertTrue(activity.startImage.isClickable());

		activity.startImage.performClick();
		assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
		assertNull(trade(107, 1));

		activity.protocolCheck.setChecked(true);
		activity.startImage.performClick();
		waitFor(() -> activity.stepIndex == 1);
		Map<String, Object> stored = trade(107, 1);
		assertEquals(2L, stored.get("uid"));
		assertEquals(1L, stored.get("status"));
		assertFalse(activity.startImage.isClickable());
		assertFalse(((android.widget.TextView) activity.findViewById(R.id.tradehouse_steponetime)).getText().toString().isEmpty());

		// the owner and the customer take it to stage 4 (deal)
		stored.put("status", 4L);
		final SearchHouseDetailActivity again = open(107);
		waitFor(() -> again.stepIndex == 4);
		View stepFive = again.findViewById(R.id.tradehouse_stepfivelayout);
		assertTrue(stepFive.isClickable());
		stepFive.performClick();
		waitFor(() -> again.stepIndex == 5);
		assertEquals(5L, stored.get("status"));
		assertEquals(2L, stored.get("pstatus"));
		assertFalse(stepFive.isClickable());
	}

	@Test
	public void recommendIsForVerifiedBrokersOnly() throws Exception {
		server.delete("trades", "pid", 101);
		TestServer.signIn("13800000002", "654321");
		SearchHouseDetailActivity activity = open(101);
		activity.protocolCheck.setChecked(true);
		activity.startImage.performClick();
		assertEquals("推荐客户需要进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());

		TestServer.signIn("13800000031", "313131");
		activity = open(101);
		activity.protocolCheck.setChecked(true);
		activity.startImage.performClick();
		activity.findViewById(R.id.tradehouse_stepfivelayout).performClick();
		assertEquals("推荐客户需要注册并进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(trade(101, 2));
		assertNull(trade(101, 31));
	}

	private static Trade stage(int status, int pstatus) {
		Trade trade = new Trade(9L);
		trade.setStatus(status);
		trade.setPstatus(pstatus);
		trade.setCtime1(1500000000L);
		trade.setCtime2(1500000100L);
		trade.setCtime3(1500000200L);
		trade.setCtime4(1500000300L);
		trade.setCtime5(1500000400L);
		return trade;
	}

	@Test
	public void updateTradeStepsDrawsNoneStageFourAndStageFive() throws Exception {
		TestServer.signIn("13800000001", "123456");
		SearchHouseDetailActivity activity = open(101); // the owner's: no load runs
		View stepFive = activity.findViewById(R.id.tradehouse_stepfivelayout);
		android.widget.TextView fourTime = (android.widget.TextView) activity.findViewById(R.id.tradehouse_stepfourtime);
		android.widget.TextView fiveTime = (android.widget.TextView) activity.findViewById(R.id.tradehouse_stepfivetime);

		activity.updateTradeSteps(0, null);
		assertEquals(View.VISIBLE, activity.exampleLayout.getVisibility());
		assertTrue(activity.startImage.isClickable());
		assertEquals("", fourTime.getText().toString());

		activity.updateTradeSteps(4, stage(4, 1));
		assertFalse(activity.startImage.isClickable());
		assertTrue(stepFive.isClickable());
		assertFalse(fourTime.getText().toString().isEmpty());

		activity.updateTradeSteps(5, stage(5, 1));
		assertTrue(stepFive.isClickable());
		assertEquals("", fiveTime.getText().toString());

		activity.updateTradeSteps(5, stage(5, 2));
		assertFalse(stepFive.isClickable());
		assertFalse(fiveTime.getText().toString().isEmpty());
	}

	@Test
	public void aBrokerCallsOrMatchesTheOwnerChecks() throws Exception {
		TestServer.signIn("13800000001", "123456");
		SearchHouseDetailActivity activity = open(103);
		activity.findViewById(R.id.searchhousedetail_call).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		activity.findViewById(R.id.searchhousedetail_ask).performClick();
		assertEquals(ChatHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(com.easemob.chat.EMChatManager.getInstance().getAllConversations().containsKey("13800000002"));
		activity.findViewById(R.id.searchhousedetail_addcustom).performClick();
		assertEquals(AddCustomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.protocol).performClick();
		assertEquals(ProtocolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.searchhousedetail_checkcustom).performClick();
		Intent match = shadowOf(activity).getNextStartedActivity();
		assertEquals(HouseMacthActivity.class.getName(), match.getComponent().getClassName());
		assertEquals(Long.valueOf(103), ((DailyNewAdd) match.getSerializableExtra("dna")).getId());

		SearchHouseDetailActivity own = open(101);
		assertEquals(View.GONE, own.findViewById(R.id.searchhousedetail_vlayout).getVisibility());
		assertEquals(View.VISIBLE, own.findViewById(R.id.searchhousedetail_check).getVisibility());
		assertEquals(View.GONE, own.titleRightImage.getVisibility());
		own.findViewById(R.id.searchhousedetail_check).performClick();
		Intent trades = shadowOf(own).getNextStartedActivity();
		assertEquals(MyDetailHouseTradeActivity.class.getName(), trades.getComponent().getClassName());
		assertEquals(101, trades.getIntExtra("sid", 0));
		assertEquals(Trade.HOUSE, trades.getIntExtra("ptype", 0));
	}
}
