/*
 * Drives the demand search list and the demand detail screen under Robolectric, then checks both
 * the widgets and the rows the server stores. Each test starts with a fresh server and the first
 * account signed in, from CustomersTestSupport. Tests that switch to the second account or log out
 * do so before building the next screen, so that screen is built under the new user. Detail
 * screens come from detail(nid), so the seeded state of that demand row decides which step the
 * screen opens at.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bravezo.shoufangbao.greendao.data.AllDemand;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONObject;
import org.junit.Test;

import server.StandInServer;

/** The demand search and a demand's detail with its recommendation steps. */
public class CustomersDemandTest extends CustomersTestSupport {

	/**
	 * The seeded search returns 12 demands in pages of 10. The first page shows 10, and one
	 * pull-up adds the last 2, sets noMoreData and narrows the list to pull-from-start. A second
	 * pull-up then only shows a toast.
	 */
	@Test
	public void searchPagesFiltersAndOpensADemand() throws Exception {
		SearchCustomActivity activity = show(SearchCustomActivity.class, intent(SearchCustomActivity.class));
		// The first page loads off the main thread and resultList stays null until it arrives, so
		// the test polls instead of asserting at once.
		waitFor(() -> activity.resultList != null);
		assertEquals(10, activity.resultList.size());
		assertEquals("共12条需求", text(activity, R.id.searchcustom_total));

		// The listener is built directly on the activity so its pull-up callback can be called
		// without a touch gesture.
		RefreshListener refresh = new RefreshListener(activity);
		refresh.onPullUpToRefresh(activity.refreshListView);
		waitFor(() -> activity.resultList.size() == 12);
		assertTrue(activity.noMoreData);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, activity.refreshListView.getMode());
		refresh.onPullUpToRefresh(activity.refreshListView);
		assertEquals("没有更多需求了", toast());

		// a tab choice reloads from page 1
		activity.typeTab.performItemClick(null, 2, 0);
		// This is read before any wait, so the tab click must reset pageNumber to 1 and restore
		// Mode.BOTH synchronously, before the reload finishes.
		assertEquals(1, activity.pageNumber);
		assertEquals(PullToRefreshBase.Mode.BOTH, activity.refreshListView.getMode());
		waitFor(() -> activity.resultList.size() == 2);
		// Item positions count the list's header views, so headers + 1 is the second demand row.
		// Tapping it should start the detail screen with that AllDemand under "alldemand".
		activity.listView.performItemClick(null, activity.listView.getHeaderViewsCount() + 1, 0);
		Intent next = started(activity);
		assertOpens(SearchCustomDetailActivity.class, next);
		assertEquals("国贸公寓", ((AllDemand) next.getSerializableExtra("alldemand")).getTitle());

		// the area tab holds the city's areas; nothing found shows the retry icon
		waitFor(() -> activity.areaTab.getCount() == 3);
		// Price choice 5 matches no seeded demand, so the result list empties and the empty layout
		// with the retry icon shows.
		activity.priceTab.performItemClick(null, 5, 0);
		waitFor(() -> activity.resultList.isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.searchcustom_emptylayout).getVisibility());
	}

	/**
	 * Builds a detail screen the way a tapped search row would. The server row with that id
	 * becomes JSON, gains an nid equal to the id, and is parsed by the same
	 * SearchResultTask.readDemand the search uses.
	 */
	private SearchCustomDetailActivity detail(int nid) throws Exception {
		JSONObject row = new JSONObject(StandInServer.json(server.first("demands", "id", nid)));
		AllDemand demand = SearchResultTask.readDemand(row.put("nid", nid));
		return show(SearchCustomDetailActivity.class, intent(SearchCustomDetailActivity.class).putExtra("alldemand", demand));
	}

	/**
	 * Demand 1 has no trade yet, so the example layout shows. Start is refused until the agreement
	 * box is ticked. After that, a trade row keyed by sid 1 appears with ptype 2 and the screen
	 * moves to step 1.
	 */
	@Test
	public void detailRecommendsAddsACustomerAndDials() throws Exception {
		SearchCustomDetailActivity activity = detail(1);
		waitFor(() -> activity.exampleLayout.getVisibility() == View.VISIBLE);
		activity.startImage.performClick();
		assertEquals("请先阅读并同意用户须知", toast());
		activity.agreeCheckBox.setChecked(true);
		activity.startImage.performClick();
		waitFor(() -> activity.stepIndex == 1);
		assertEquals(2L, server.where("trades", "sid", 1).get(0).get("ptype"));
		click(activity, R.id.tradecustom_stepfivelayout);
		// settle waits a fixed time, so the unchanged stepIndex shows the step-five tap was
		// refused rather than still pending.
		settle();
		assertEquals(1, activity.stepIndex);

		// Adding the demand's poster as a customer saves a local Custom whose cid equals the id of
		// the server's customs row made for nid 1.
		click(activity, R.id.detail_addcustom);
		waitFor(() -> !customDao().loadAll().isEmpty());
		Custom custom = customDao().loadAll().get(0);
		assertEquals("李经纪", custom.getName());
		assertEquals(Integer.valueOf(2), custom.getStatus());
		assertEquals(custom.getCid().longValue(), server.where("customs", "nid", 1).get(0).get("id"));

		// ACTION_DIAL only fills the dialer with the number, so no call is placed during the test.
		click(activity, R.id.detail_call);
		Intent dial = started(activity);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		click(activity, R.id.detail_ask);
		assertOpens(ChatHistoryActivity.class, started(activity));
		click(activity, R.id.protocol_searchcustom);
		assertOpens(ProtocolActivity.class, started(activity));
	}

	/**
	 * Demand 2 is seeded with a trade already at step 5, so the example layout is gone. Tapping
	 * step five submits: the step-five time fills in and the trade's pstatus becomes 2.
	 */
	@Test
	public void stepFiveSubmitsTheCommission() throws Exception {
		SearchCustomDetailActivity activity = detail(2);
		waitFor(() -> activity.stepIndex == 5);
		assertEquals(View.GONE, activity.exampleLayout.getVisibility());
		click(activity, R.id.tradecustom_stepfivelayout);
		waitFor(() -> !text(activity, R.id.tradecustom_stepfivetime).isEmpty());
		assertEquals(2L, server.where("trades", "sid", 2).get(0).get("pstatus"));
	}

	/**
	 * Follows one trade from recommendation to payout across two accounts. The recommender starts
	 * it, the demand's owner moves it to status 5, and the recommender then submits it.
	 */
	@Test
	public void aDemandsTradeGoesStepByStepToOneCommission() throws Exception {
		SearchCustomDetailActivity activity = detail(16);
		waitFor(() -> activity.exampleLayout.getVisibility() == View.VISIBLE);
		activity.agreeCheckBox.setChecked(true);
		activity.startImage.performClick();
		waitFor(() -> "推荐成功".equals(toast()));
		// The trade's id is kept so the owner's step screen and the final checks find this exact
		// row, whichever user is signed in.
		long id = (Long) server.first("trades", "sid", 16).get("id");

		// the demand's owner takes steps two to four, then marks the deal for the commission
		TestServer.signIn("13800000002", "654321");
		CheckHouseTradeActivity steps = TradeListTest.stepsFromMyTrades(id, "broker1");
		assertEquals(R.drawable.trade_startcustomup,
				shadowOf(((ImageView) steps.findViewById(R.id.imagetype)).getDrawable()).getCreatedFromResId());
		click(steps, R.id.checkhouse_stepfivelayout);
		waitFor(() -> steps.trade.getStatus() == 5);

		// the recommender submits it: the trade ends with one commission among the unpaid ones
		TestServer.signIn("13800000001", "123456");
		// A new detail screen is built so it reloads the trade, which the owner has moved to
		// status 5 since the first screen loaded.
		SearchCustomDetailActivity recommender = detail(16);
		waitFor(() -> recommender.stepIndex == 5);
		click(recommender, R.id.tradecustom_stepfivelayout);
		waitFor(() -> "佣金已提交".equals(toast()));
		assertEquals(2L, server.first("trades", "id", id).get("pstatus"));
		assertEquals(5L, server.first("trades", "id", id).get("status"));
		TradeListTest.withdrawAll(3, "已提现：500元");
	}

	/**
	 * Demand 3 belongs to the first account, so its detail hides the recommend layout and shows a
	 * check button instead. The second account is unverified and a guest is not signed in, so both
	 * are refused with their own toast.
	 */
	@Test
	public void ownerChecksAndUnverifiedUsersMayNotRecommend() throws Exception {
		SearchCustomDetailActivity own = detail(3);
		assertEquals(View.GONE, own.findViewById(R.id.detail_visiblelayout).getVisibility());
		assertEquals(View.VISIBLE, own.findViewById(R.id.detail_check).getVisibility());
		click(own, R.id.detail_check);
		assertOpens(MyTradeActivity.class, started(own));

		TestServer.signIn("13800000002", "654321");
		SearchCustomDetailActivity unverified = detail(3);
		waitFor(() -> unverified.exampleLayout.getVisibility() == View.VISIBLE);
		unverified.agreeCheckBox.setChecked(true);
		unverified.startImage.performClick();
		assertEquals("推荐客户需要进行身份认证，认证后可立获10元现金奖励", toast());

		User.logout();
		SearchCustomDetailActivity guest = detail(3);
		guest.agreeCheckBox.setChecked(true);
		guest.startImage.performClick();
		assertEquals("推荐客户需要注册并进行身份认证，认证后可立获10元现金奖励", toast());
		// After a fixed wait, no trade row for sid 3 may exist, which shows that neither refusal
		// reached the server.
		settle();
		assertTrue(server.where("trades", "sid", 3).isEmpty());
	}
}
