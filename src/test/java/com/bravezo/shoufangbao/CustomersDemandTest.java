package com.bravezo.shoufangbao;

import static com.bravezo.shoufangbao.CustomersTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.AllDemand;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** Jobs 6 and 7: the demand search and a demand's detail with its recommendation steps. */
@RunWith(RobolectricTestRunner.class)
public class CustomersDemandTest {

	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void searchPagesFiltersAndOpensADemand() throws Exception {
		SearchCustomActivity activity = Robolectric.buildActivity(SearchCustomActivity.class).setup().visible().get();
		waitFor(() -> activity.resultList != null);
		assertEquals(10, activity.resultList.size());
		assertEquals("共12条需求", activity.totalText.getText().toString());
		assertEquals("国贸大平层", ((AllDemand) activity.resultList.get(0)).getTitle());

		// pull up: the last page, then the end
		RefreshListener refresh = new RefreshListener(activity);
		refresh.onPullUpToRefresh(activity.refreshListView);
		waitFor(() -> activity.resultList.size() == 12);
		assertTrue(activity.noMoreData);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, activity.refreshListView.getMode());
		refresh.onPullUpToRefresh(activity.refreshListView);
		assertEquals("没有更多需求了", ShadowToast.getTextOfLatestToast());
		assertEquals(2, activity.pageNumber);

		// a tab choice reloads from page 1
		activity.typeTab.performItemClick(null, 2, 0);
		assertEquals(1, activity.pageNumber);
		assertEquals(PullToRefreshBase.Mode.BOTH, activity.refreshListView.getMode());
		waitFor(() -> activity.resultList.size() == 2);
		assertEquals("公寓", ((com.bravezo.shoufangbao.widget.ExpandTabView) activity.findViewById(R.id.searchcustom_expand)).getTitle(1));

		// the area tab holds the city's areas; nothing found shows the retry icon
		waitFor(() -> activity.areaTab.getCount() == 3);
		activity.priceTab.performItemClick(null, 5, 0);
		waitFor(() -> activity.resultList.isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.searchcustom_emptylayout).getVisibility());

		activity.priceTab.performItemClick(null, 0, 0);
		waitFor(() -> activity.resultList.size() == 2);
		activity.listView.performItemClick(null, activity.listView.getHeaderViewsCount() + 1, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchCustomDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("国贸公寓", ((AllDemand) next.getSerializableExtra("alldemand")).getTitle());
	}

	private SearchCustomDetailActivity detail(int nid) throws Exception {
		org.json.JSONObject row = new org.json.JSONObject(StandInServer.json(server.first("demands", "id", nid)));
		AllDemand demand = SearchResultTask.readDemand(row.put("nid", nid));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCustomDetailActivity.class).putExtra("alldemand", demand);
		return Robolectric.buildActivity(SearchCustomDetailActivity.class, intent).setup().visible().get();
	}

	@Test
	public void detailRecommendsAddsACustomerAndDials() throws Exception {
		SearchCustomDetailActivity activity = detail(1);
		waitFor(() -> activity.exampleLayout.getVisibility() == View.VISIBLE);
		assertEquals("望京两居", ((TextView) activity.findViewById(R.id.detail_district)).getText().toString());
		activity.startImage.performClick();
		assertEquals("请先阅读并同意用户须知", ShadowToast.getTextOfLatestToast());
		activity.agreeCheckBox.setChecked(true);
		activity.startImage.performClick();
		waitFor(() -> activity.stepIndex == 1);
		assertEquals(1L, server.where("trades", "sid", 1).get(0).get("ptype"));
		assertFalse(activity.startImage.isClickable());
		// step five does nothing before step 5
		activity.findViewById(R.id.tradecustom_stepfivelayout).performClick();
		Thread.sleep(100);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, activity.stepIndex);

		activity.findViewById(R.id.detail_addcustom).performClick();
		waitFor(() -> !ShoufangbaoApplication.getDaoSession(activity).getCustomDao().loadAll().isEmpty());
		List<Custom> customs = ShoufangbaoApplication.getDaoSession(activity).getCustomDao().loadAll();
		assertEquals("李经纪", customs.get(0).getName());
		assertEquals(Integer.valueOf(2), customs.get(0).getStatus());
		assertEquals(customs.get(0).getCid().longValue(), server.where("customs", "nid", 1).get(0).get("id"));

		activity.findViewById(R.id.detail_call).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		activity.findViewById(R.id.detail_ask).performClick();
		assertEquals(ChatHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(com.easemob.chat.EMChatManager.getInstance().getAllConversations().containsKey("13800000002"));
		activity.findViewById(R.id.protocol_searchcustom).performClick();
		assertEquals(ProtocolActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void stepFiveSubmitsTheCommission() throws Exception {
		SearchCustomDetailActivity activity = detail(2);
		waitFor(() -> activity.stepIndex == 5);
		assertEquals(View.GONE, activity.exampleLayout.getVisibility());
		activity.findViewById(R.id.tradecustom_stepfivelayout).performClick();
		waitFor(() -> !((TextView) activity.findViewById(R.id.tradecustom_stepfivetime)).getText().toString().isEmpty());
		assertEquals(2L, server.where("trades", "sid", 2).get(0).get("pstatus"));
		assertFalse(activity.findViewById(R.id.tradecustom_stepfivelayout).isClickable());
	}

	@Test
	public void ownerChecksAndUnverifiedUsersMayNotRecommend() throws Exception {
		SearchCustomDetailActivity own = detail(3);
		assertEquals(View.GONE, own.findViewById(R.id.detail_visiblelayout).getVisibility());
		assertEquals(View.VISIBLE, own.findViewById(R.id.detail_check).getVisibility());
		own.findViewById(R.id.detail_check).performClick();
		assertEquals(MyTradeActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());

		TestServer.signIn("13800000002", "654321");
		SearchCustomDetailActivity unverified = detail(3);
		waitFor(() -> unverified.exampleLayout.getVisibility() == View.VISIBLE);
		unverified.agreeCheckBox.setChecked(true);
		unverified.startImage.performClick();
		assertEquals("推荐客户需要进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());

		User.logout();
		SearchCustomDetailActivity guest = detail(3);
		guest.agreeCheckBox.setChecked(true);
		guest.startImage.performClick();
		assertEquals("推荐客户需要注册并进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());
		Thread.sleep(100);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(server.where("trades", "sid", 3).isEmpty());
	}
}
