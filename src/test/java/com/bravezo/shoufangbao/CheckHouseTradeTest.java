package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.easemob.chat.EMChatManager;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CheckHouseTradeTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The stand-in's trade as uid 1 sees it, with the given changes. */
	private Trade trade(int id, int type, int status, int pstatus) throws Exception {
		Trade trade = TradeLoadTask.readTrade(new JSONObject(StandInServer.json(server.first("trades", "id", id))));
		trade.setType(type);
		trade.setStatus(status);
		trade.setPstatus(pstatus);
		return trade;
	}

	private static CheckHouseTradeActivity open(Trade trade) {
		Intent intent = new Intent(ShoufangbaoApplication.getContext(), CheckHouseTradeActivity.class);
		intent.putExtra("trade", trade);
		return Robolectric.buildActivity(CheckHouseTradeActivity.class, intent).setup().get();
	}

	/** Which of steps two to five can be tapped, as "2345" with a '-' for each that cannot. */
	private static String clickable(CheckHouseTradeActivity activity) {
		int[] ids = { R.id.checkhouse_steptwolayout, R.id.checkhouse_stepthreelayout, R.id.checkhouse_stepfourlayout,
				R.id.checkhouse_stepfivelayout };
		StringBuilder steps = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			steps.append(activity.findViewById(ids[i]).isClickable() ? (char) ('2' + i) : '-');
		}
		return steps.toString();
	}

	private static String text(CheckHouseTradeActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void stepsOpenByTypeAndStage() throws Exception {
		CheckHouseTradeActivity to = open(trade(2, Trade.TO, 3, 1));
		assertEquals("--4-", clickable(to));
		assertEquals(R.drawable.trade_startup,
				shadowOf(((ImageView) to.findViewById(R.id.imagetype)).getDrawable()).getCreatedFromResId());
		assertEquals("", text(to, R.id.checkhouse_stepfourtime));

		assertEquals("---5", clickable(open(trade(2, Trade.FROM, 3, 1))));
		assertEquals("---5", clickable(open(trade(5, Trade.FROM, 5, 1))));
		CheckHouseTradeActivity paid = open(trade(6, Trade.FROM, 5, 2));
		assertEquals("----", clickable(paid));
		assertFalse(text(paid, R.id.checkhouse_stepfivetime).isEmpty());
		CheckHouseTradeActivity done = open(trade(7, Trade.TO, 6, 2));
		assertEquals("----", clickable(done));
		assertEquals(R.drawable.trade_startcustomup,
				shadowOf(((ImageView) done.findViewById(R.id.imagetype)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aStepMovesTheTradeEverywhere() throws Exception {
		final MyDetailHouseTradeActivity list = TradeListTest.detail(102, Trade.HOUSE);
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		Intent started = shadowOf(list).getNextStartedActivity();
		final CheckHouseTradeActivity activity = Robolectric.buildActivity(CheckHouseTradeActivity.class, started).setup().get();
		assertEquals("--4-", clickable(activity));

		activity.findViewById(R.id.checkhouse_stepfourlayout).performClick();
		TradeListTest.waitFor(() -> activity.trade.getStatus() == Trade.PROCESS_DEAL);
		assertEquals(4L, server.first("trades", "id", 2).get("status"));
		assertEquals(4, (int) ShoufangbaoApplication.getDaoSession(activity).getTradeDao().load(2L).getStatus());
		assertFalse(text(activity, R.id.checkhouse_stepfourtime).isEmpty());
		assertEquals("---5", clickable(activity));
		assertEquals(4, (int) ((Trade) list.trades.get(0)).getStatus());
	}

	@Test
	public void aStepThatIsNotTheNextOneIsRefused() throws Exception {
		// Out of order for the customer side, the house side's step two, a trade of others.
		Object[][] cases = { { trade(2, Trade.TO, 3, 1), R.id.checkhouse_stepthreelayout },
				{ trade(1, Trade.FROM, 1, 1), R.id.checkhouse_steptwolayout },
				{ trade(8, Trade.TO, 1, 1), R.id.checkhouse_steptwolayout } };
		for (Object[] c : cases) {
			final Trade trade = (Trade) c[0];
			final CheckHouseTradeActivity activity = open(trade);
			ShadowToast.reset();
			activity.findViewById((Integer) c[1]).performClick();
			TradeListTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertTrue(activity.trade == trade);
			assertEquals((long) trade.getStatus(), server.first("trades", "id", trade.getId()).get("status"));
		}
		assertNull(ShoufangbaoApplication.getDaoSession(ShoufangbaoApplication.getContext()).getTradeDao().load(8L));
	}

	@Test
	public void theHouseSidesStepFiveAddsAnUnpaidCommission() throws Exception {
		server.first("houses", "id", 101).put("commission", "900");
		final CheckHouseTradeActivity activity = open(trade(4, Trade.FROM, 4, 1));
		activity.findViewById(R.id.checkhouse_stepfivelayout).performClick();
		TradeListTest.waitFor(() -> activity.trade.getPstatus() == 2);
		assertTrue(activity.trade.getCtime5() > 0);
		Map<String, Object> added = server.where("commissions", "uid", 2).get(1);
		assertEquals("900", added.get("money"));
		assertEquals(0L, added.get("status"));
		assertEquals(950L, server.first("users", "uid", 2).get("charges"));
	}

	@Test
	public void phoneAndAskReachTheOtherParty() throws Exception {
		CheckHouseTradeActivity house = open(trade(1, Trade.FROM, 1, 1));
		house.findViewById(R.id.checkhouse_phone).performClick();
		Intent dial = shadowOf(house).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		house.findViewById(R.id.checkhouse_ask).performClick();
		assertTrue(EMChatManager.getInstance().getAllConversations().containsKey("broker2"));
		assertEquals(ChatHistoryActivity.class.getName(), shadowOf(house).getNextStartedActivity().getComponent().getClassName());

		// The customer side reaches the house side, whose number is missing here.
		CheckHouseTradeActivity customer = open(trade(5, Trade.TO, 5, 1));
		customer.findViewById(R.id.checkhouse_phone).performClick();
		assertNull(shadowOf(customer).getNextStartedActivity());
		assertEquals("对方没有留下电话", ShadowToast.getTextOfLatestToast());
	}
}
