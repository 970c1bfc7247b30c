/*
 * Tests the trade screens end to end against a server started per test, with uid 1 signed in: the
 * my-trades tabs, one source's trade list, the steps screen and the commission screen. Requests
 * are answered off the main thread, so waitFor polls the main looper in real time until a screen's
 * state changes. A change is checked in each place it must reach: the server's tables, the local
 * trade store and any screens still open. trade() builds a steps-screen input from a server row
 * with its type and stages overridden, and open() shows it.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.easemob.chat.EMChatManager;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TradeListTest {

	/**
	 * Started fresh for every test; tests read and write its tables directly to set up and check
	 * state.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		// Every test runs signed in through the real login call.
		TestServer.signIn("13800000001", "123456");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each round idles first, so results posted from background work run before the check.
		// 1000 rounds with a 10 ms sleep give about ten seconds.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	static ListView list(Fragment fragment) {
		// Valid only once the fragment's view exists.
		return (ListView) fragment.getView().findViewById(R.id.tradelist_list);
	}

	static MyDetailHouseTradeActivity detail(int sid, int ptype) throws Exception {
		final MyDetailHouseTradeActivity activity = Robolectric.buildActivity(MyDetailHouseTradeActivity.class,
				GroupsTest.intent(MyDetailHouseTradeActivity.class).putExtra("sid", sid).putExtra("ptype", ptype)).setup().get();
		// The hidden progress bar marks the end of the first load.
		waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
		return activity;
	}

	@Test
	public void myTradesSplitIntoTabsAndAreStoredAndATabTappedMidLoadSwitches() throws Exception {
		final MyTradeActivity activity;
		// The stand-in answers under its own lock: holding it keeps the load from finishing.
		synchronized (server) {
			activity = Robolectric.buildActivity(MyTradeActivity.class).setup().get();
			assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
			// Both tabs are tapped while the load is held back, so the switch is tried before any
			// data arrives; the left tab must end up showing the first fragment.
			activity.rightTab.performClick();
			activity.leftTab.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertSame(activity.firstFragment, activity.currentFragment);
		}
		// Leaving the synchronized block lets the held load finish.
		waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
		// uid 1 is a party to eight trades: 6 (stage 5, pstatus 2) and 7 (stage 6) are finished.
		assertEquals(8, ShoufangbaoApplication.getDaoSession(activity).getTradeDao().loadAll().size());
		assertEquals(6, list(activity.firstFragment).getAdapter().getCount());

		activity.rightTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(activity.secondFragment, activity.currentFragment);
		assertTrue(activity.firstFragment.isHidden());
		ListView history = list(activity.secondFragment);
		// The six open rows plus these two finished ones account for all 8 stored trades.
		assertEquals(2, history.getAdapter().getCount());
		// Tab colours follow the selection: the tapped right tab takes the selected colour and the
		// left tab the normal one.
		assertEquals(activity.getResources().getColor(R.color.commission_tabbgselected),
				((ColorDrawable) activity.rightTab.getBackground()).getColor());
		assertEquals(activity.getResources().getColor(R.color.commission_tabbgnormal),
				((ColorDrawable) activity.leftTab.getBackground()).getColor());

		Trade first = (Trade) history.getAdapter().getItem(0);
		// Tapping a history row opens the source's list with that row's sid and ptype, not the
		// trade id.
		history.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyDetailHouseTradeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals((int) first.getSid(), started.getIntExtra("sid", 0));
		assertEquals((int) first.getPtype(), started.getIntExtra("ptype", 0));
	}

	@Test
	public void detailListsTheSourcesTradesARowOpensOneAndAPostReplacesItsRow() throws Exception {
		MyDetailHouseTradeActivity activity = detail(101, Trade.HOUSE);
		assertEquals(2, activity.adapter.getCount());
		assertEquals(4L, (long) ((Trade) activity.trades.get(0)).getId());
		TextView stage = (TextView) activity.adapter.getView(0, null, activity.listView).findViewById(R.id.trade_item_stage);
		assertEquals("成交", stage.getText().toString());

		// The position must skip any header rows to hit the first trade.
		activity.listView.performItemClick(null, activity.listView.getHeaderViewsCount(), 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CheckHouseTradeActivity.class.getName(), started.getComponent().getClassName());
		// The whole trade goes to the steps screen as a Serializable extra.
		assertEquals(4L, (long) ((Trade) started.getSerializableExtra("trade")).getId());

		// a posted trade replaces its own row, not the first of its sid, and the list redraws
		final boolean[] changed = { false };
		// Records notifyDataSetChanged, so the redraw can be asserted.
		activity.adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		// Trade 1, second in the list, comes back as confirmed. It must land on its own row by id,
		// while row 0 (trade 4, same sid) keeps its stage.
		Trade moved = trade(1, Trade.FROM, Trade.PROCESS_CONFIRMED, 1);
		com.bravezo.shoufangbao.event.EventBusHelper.getDefault().post(moved);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4L, (long) ((Trade) activity.trades.get(0)).getId());
		assertEquals(Trade.PROCESS_DEAL, (int) ((Trade) activity.trades.get(0)).getStatus());
		assertEquals(Trade.PROCESS_CONFIRMED, (int) ((Trade) activity.trades.get(1)).getStatus());
		assertTrue(changed[0]);

		// A pull loads the list again from what the stand-in holds now.
		Map<String, Object> row = new LinkedHashMap<String, Object>(server.first("trades", "id", 1));
		server.insert("trades", row);
		new TradeRefreshListener(activity).onRefresh(activity.refreshList);
		waitFor(() -> activity.adapter.getCount() == 3);
	}

	/** The stand-in's trade as uid 1 sees it, with the given changes. */
	private Trade trade(int id, int type, int status, int pstatus) throws Exception {
		// Reads the server row through the load task's own parser, then overrides type, status and
		// pstatus. This lets a test put a trade at any stage without touching the server, whose
		// row keeps its old status.
		Trade trade = TradeLoadTask.readTrade(new JSONObject(StandInServer.json(server.first("trades", "id", id))));
		trade.setType(type);
		trade.setStatus(status);
		trade.setPstatus(pstatus);
		return trade;
	}

	private static CheckHouseTradeActivity open(Trade trade) {
		// The trade arrives as the same Serializable extra the list passes.
		return Robolectric.buildActivity(CheckHouseTradeActivity.class,
				GroupsTest.intent(CheckHouseTradeActivity.class).putExtra("trade", trade)).setup().get();
	}

	/** Which of steps two to five can be tapped, as "2345" with a '-' for each that cannot. */
	private static String clickable(CheckHouseTradeActivity activity) {
		int[] ids = { R.id.checkhouse_steptwolayout, R.id.checkhouse_stepthreelayout, R.id.checkhouse_stepfourlayout,
				R.id.checkhouse_stepfivelayout };
		StringBuilder steps = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			// Step i + 2 shows as its digit. With only step four tappable, i = 2 gives '2' + 2 =
			// '4', and the result is "--4-".
			steps.append(activity.findViewById(ids[i]).isClickable() ? (char) ('2' + i) : '-');
		}
		return steps.toString();
	}

	private static String text(CheckHouseTradeActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void stepsOpenByTypeAndStage() throws Exception {
		// A customer-side trade at status 3 may take only step four, shows the customer-side
		// image, and has no step-four time yet.
		CheckHouseTradeActivity to = open(trade(2, Trade.TO, 3, 1));
		assertEquals("--4-", clickable(to));
		assertEquals(R.drawable.trade_startup,
				shadowOf(((ImageView) to.findViewById(R.id.imagetype)).getDrawable()).getCreatedFromResId());
		assertEquals("", text(to, R.id.checkhouse_stepfourtime));

		// A house-side trade may take only step five, at status 3 and at status 5 alike.
		assertEquals("---5", clickable(open(trade(2, Trade.FROM, 3, 1))));
		assertEquals("---5", clickable(open(trade(5, Trade.FROM, 5, 1))));
		// pstatus 2 shuts every step and shows the step-five time; a status-6 trade shuts them
		// too.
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
		final MyDetailHouseTradeActivity list = detail(102, Trade.HOUSE);
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		Intent started = shadowOf(list).getNextStartedActivity();
		// The steps screen is built from the intent the list started, so it gets the trade the
		// list passed.
		final CheckHouseTradeActivity activity = Robolectric.buildActivity(CheckHouseTradeActivity.class, started).setup().get();
		assertEquals("--4-", clickable(activity));

		activity.findViewById(R.id.checkhouse_stepfourlayout).performClick();
		waitFor(() -> activity.trade.getStatus() == Trade.PROCESS_DEAL);
		// The server holds numbers as long, hence 4L.
		assertEquals(4L, server.first("trades", "id", 2).get("status"));
		assertEquals(4, (int) ShoufangbaoApplication.getDaoSession(activity).getTradeDao().load(2L).getStatus());
		assertFalse(text(activity, R.id.checkhouse_stepfourtime).isEmpty());
		assertEquals("---5", clickable(activity));
		// The list screen opened earlier also holds the new status, with no reload done by the
		// test.
		assertEquals(4, (int) ((Trade) list.trades.get(0)).getStatus());
	}

	@Test
	public void aStepThatIsNotTheNextOneIsRefusedAndTheHouseSidesStepFiveAddsACommission() throws Exception {
		// Out of order for the customer side, the house side's step two, a trade of others.
		Object[][] cases = { { trade(2, Trade.TO, 3, 1), R.id.checkhouse_stepthreelayout },
				{ trade(1, Trade.FROM, 1, 1), R.id.checkhouse_steptwolayout },
				{ trade(8, Trade.TO, 1, 1), R.id.checkhouse_steptwolayout } };
		// Each case taps the given step on an overridden trade. The server must answer with a
		// toast, the screen must keep the very same trade object, and the server row must keep its
		// old status.
		for (Object[] c : cases) {
			final Trade trade = (Trade) c[0];
			final CheckHouseTradeActivity activity = open(trade);
			// Cleared before each tap, so waitFor sees only this case's toast.
			ShadowToast.reset();
			activity.findViewById((Integer) c[1]).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertTrue(activity.trade == trade);
			assertEquals((long) trade.getStatus(), server.first("trades", "id", trade.getId()).get("status"));
		}
		// Trade 8 belongs to others, so it is never stored locally.
		assertNull(ShoufangbaoApplication.getDaoSession(ShoufangbaoApplication.getContext()).getTradeDao().load(8L));

		// the house side's step five ends the trade and adds the listing's commission (2万) in 元, once
		final CheckHouseTradeActivity activity = open(trade(4, Trade.FROM, 4, 1));
		activity.findViewById(R.id.checkhouse_stepfivelayout).performClick();
		// pstatus reaching 2 marks the end of the trade.
		waitFor(() -> activity.trade.getPstatus() == 2);
		assertEquals(Trade.PROCESS_COMMISSION, (int) activity.trade.getStatus());
		assertTrue(activity.trade.getCtime5() > 0);
		// The added commission is the second row for uid 2.
		Map<String, Object> added = server.where("commissions", "uid", 2).get(1);
		assertEquals(20000L, added.get("money"));
		assertEquals(0L, added.get("status"));
		// The user's charges rise by the 20000 added, to 20050.
		assertEquals(20050L, server.first("users", "uid", 2).get("charges"));
		// Every step is shut once the trade has ended.
		assertEquals("", clickable(activity).replace("-", ""));
	}

	@Test
	public void phoneAndAskReachTheOtherParty() throws Exception {
		CheckHouseTradeActivity house = open(trade(1, Trade.FROM, 1, 1));
		// The phone button dials the other party's number carried by the trade.
		house.findViewById(R.id.checkhouse_phone).performClick();
		Intent dial = shadowOf(house).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		house.findViewById(R.id.checkhouse_ask).performClick();
		// Ask opens a chat conversation keyed by the other party's chat name before it starts the
		// chat screen.
		assertTrue(EMChatManager.getInstance().getAllConversations().containsKey("broker2"));
		assertEquals(ChatHistoryActivity.class.getName(), shadowOf(house).getNextStartedActivity().getComponent().getClassName());

		// The customer side reaches the house side, whose number is missing here.
		CheckHouseTradeActivity customer = open(trade(5, Trade.TO, 5, 1));
		customer.findViewById(R.id.checkhouse_phone).performClick();
		// With no number, nothing is started and only a toast shows.
		assertNull(shadowOf(customer).getNextStartedActivity());
		assertEquals("对方没有留下电话", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * 我的交易 as the signed-in customer side (TO) sees a new trade: its row with the other party, stage
	 * and time opens its source's list, whose row opens its steps; an out-of-order step three is
	 * refused, then steps two to four are taken in turn.
	 */
	static CheckHouseTradeActivity stepsFromMyTrades(long id, String name) throws Exception {
		final MyTradeActivity trades = Robolectric.buildActivity(MyTradeActivity.class).setup().get();
		waitFor(() -> trades.progressBar.getVisibility() == View.GONE);
		ListView open = list(trades.firstFragment);
		int row = 0;
		// A linear search for the trade's row; a missing id runs past the end of the list and
		// fails there.
		while (((Trade) open.getAdapter().getItem(row)).getId() != id) {
			row++;
		}
		View item = open.getAdapter().getView(row, null, open);
		long ctime1 = ((Trade) open.getAdapter().getItem(row)).getCtime1();
		assertTrue(ctime1 > 0);
		assertEquals(name, ((TextView) item.findViewById(R.id.trade_item_name)).getText().toString());
		assertEquals("房源确认", ((TextView) item.findViewById(R.id.trade_item_stage)).getText().toString());
		// ctime1 is in seconds, so the row shows it formatted from ctime1 * 1000 ms.
		assertEquals(com.bravezo.shoufangbao.util.CommonUtils.formatTime(ctime1 * 1000),
				((TextView) item.findViewById(R.id.trade_item_time)).getText().toString());
		open.performItemClick(null, row, 0);
		final MyDetailHouseTradeActivity source = Robolectric.buildActivity(MyDetailHouseTradeActivity.class,
				shadowOf(trades).getNextStartedActivity()).setup().get();
		waitFor(() -> source.progressBar.getVisibility() == View.GONE);
		source.listView.performItemClick(null, source.listView.getHeaderViewsCount(), 0);
		final CheckHouseTradeActivity steps = Robolectric.buildActivity(CheckHouseTradeActivity.class,
				shadowOf(source).getNextStartedActivity()).setup().get();
		// An out-of-order step three must be refused before the steps are taken in turn.
		ShadowToast.reset();
		steps.findViewById(R.id.checkhouse_stepthreelayout).performClick();
		waitFor(() -> "还不能进行这一步".equals(ShadowToast.getTextOfLatestToast()));
		int[] ids = { R.id.checkhouse_steptwolayout, R.id.checkhouse_stepthreelayout, R.id.checkhouse_stepfourlayout };
		for (int i = 0; i < ids.length; i++) {
			final int stage = i + 2;
			steps.findViewById(ids[i]).performClick();
			// For i = 0, 1, 2 the loop waits for status 2, 3 and 4 in turn, so each step is done
			// before the next tap.
			waitFor(() -> steps.trade.getStatus() == stage);
		}
		return steps;
	}

	/** 我的佣金 lists the unpaid commissions; a withdrawal counts them all as paid. */
	static void withdrawAll(int unpaidRows, String paid) throws Exception {
		final CommissionActivity activity = Robolectric.buildActivity(CommissionActivity.class).setup().get();
		// Unpaid rows are in the fragment tagged "0". Waiting for the expected count ensures the
		// list has loaded before the withdrawal.
		waitFor(() -> rows(activity, "0") == unpaidRows);
		activity.submitButton.performClick();
		waitFor(() -> activity.unpaidAmount == 0);
		assertEquals(paid, activity.paidText.getText().toString());
	}

	static int rows(CommissionActivity activity, String tag) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		// Fragment tags are "0" for the unpaid list and "1" for the paid one; the fragment's view
		// must already exist.
		return ((ListView) fragment.getView().findViewById(R.id.commissionlist_list)).getAdapter().getCount();
	}

	@Test
	public void commissionShowsBothAmountsSwitchesListsAndWithdraws() throws Exception {
		final CommissionActivity activity = Robolectric.buildActivity(CommissionActivity.class).setup().get();
		// Seeded: 120 unpaid and 80 failed (both not withdrawn), 300 withdrawn.
		assertEquals("未提现：200元", activity.unpaidText.getText().toString());
		assertEquals("已提现：300元", activity.paidText.getText().toString());
		waitFor(() -> rows(activity, "0") == 2);
		Fragment unpaid = activity.getSupportFragmentManager().findFragmentByTag("0");

		activity.rightTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the switch, the test waits for the paid list's single row.
		waitFor(() -> rows(activity, "1") == 1);
		assertTrue(unpaid.isHidden());

		activity.leftTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(unpaid, activity.currentFragment);
		// Switching back shows the same fragment again and hides the other one instead of
		// rebuilding either.
		assertTrue(!unpaid.isHidden() && activity.getSupportFragmentManager().findFragmentByTag("1").isHidden());
		assertEquals(activity.getResources().getColor(R.color.commission_tabtextselected), activity.leftTab.getCurrentTextColor());

		// a withdraw empties the unpaid list; with nothing left it is refused
		activity.submitButton.performClick();
		waitFor(() -> activity.unpaidAmount == 0);
		assertEquals("未提现：0元", activity.unpaidText.getText().toString());
		// The 200 withdrawn on top of 300 makes 500 paid; the stored charges drop to 0 and the
		// user's total becomes 500.
		assertEquals("已提现：500元", activity.paidText.getText().toString());
		assertEquals(0, PreferenceHelper.getInstance(activity).getInt("charges", -1));
		assertEquals(500, User.currentUser().totalCharges);
		waitFor(() -> rows(activity, "0") == 0);

		ShadowToast.reset();
		// A second withdrawal with nothing unpaid must be refused by a toast and must leave the
		// paid total unchanged.
		activity.submitButton.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有可提现的佣金", ShadowToast.getTextOfLatestToast());
		assertEquals("已提现：500元", activity.paidText.getText().toString());
	}
}
