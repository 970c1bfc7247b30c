/*
 * Robolectric tests that drive the listing screens against the fake server from HouseTestBase:
 * each test signs in through TestServer or reads seeded rows with `server`, `list` and `ids`,
 * opens screens with `open` or `Robolectric.buildActivity`, clicks views, and polls with `waitFor`
 * until background loads settle. Results are checked on views, on the next started intent and on
 * rows in the server's tables. The sign-in made by one call holds until the next `signIn`. `match`
 * resets HouseMatchActivity's static filter flags before each use so one test's chip clicks never
 * leak into another.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.bravezo.shoufangbao.greendao.data.Active;
import com.bravezo.shoufangbao.greendao.data.Base;
import com.bravezo.shoufangbao.greendao.data.Building;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.greendao.data.Layout;
import com.bravezo.shoufangbao.greendao.data.Msg;
import com.bravezo.shoufangbao.greendao.data.Pic;
import com.bravezo.shoufangbao.greendao.data.Trade;

/**
 * Browsing, viewing and collecting listings, recommending and the trade stages,
 * contact and check, matching customers, a building's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseBrowseTest extends HouseTestBase {

	/**
	 * Throws if the fragment has no view yet, so polling conditions go through `count` instead.
	 */
	private static ListView rows(Fragment fragment) {
		return (ListView) fragment.getView().findViewById(R.id.houselist_list);
	}

	/**
	 * Gives -1 until the fragment's view exists, so a `waitFor` condition can be tested before the
	 * fragment is attached; -1 never equals an expected row count.
	 */
	private static int count(Fragment fragment) {
		return fragment.getView() == null ? -1 : rows(fragment).getCount();
	}

	@Test
	public void houseListKindsFilterTheStoredListings() throws Exception {
		// The second argument splits the seeded listings into two groups (101–104 and 107, then
		// 105 and 106). The order 107,103,101,… is the server's order, not id order.
		assertEquals("107,103,101,102,104", ids(list("all", 1)));
		assertEquals("107,103,101", ids(list("new", 1)));
		assertEquals("105,106", ids(list("all", 2)));
		// Only listings the signed-in user collected come back, each with its collect flag set to
		// 1 and the owner's mobile joined in.
		JSONArray favourites = list("collect", 1);
		assertEquals("102", ids(favourites));
		assertEquals(1, favourites.getJSONObject(0).getInt("collect"));
		assertEquals("13800000002", favourites.getJSONObject(0).getString("mobile"));
	}

	@Test
	public void tabsListTheKindsARowOpensTheListingAndTheStarCollectsIt() throws Exception {
		// `visible()` lays the lists out, which `getChildAt` below needs in order to return a row.
		final ActivityController<SearchHouseSourceActivity> source = Robolectric.buildActivity(SearchHouseSourceActivity.class).setup().visible();
		final SearchHouseSourceActivity activity = source.get();
		waitFor(() -> count(activity.allFragment) == 5);

		// Switching tabs hides the previous fragment and recolours both buttons, dark for the
		// chosen tab and light for the rest.
		activity.newButton.performClick();
		waitFor(() -> count(activity.newFragment) == 3);
		assertTrue(activity.allFragment.isHidden());
		assertEquals(Color.parseColor("#505050"), activity.newButton.getCurrentTextColor());
		assertEquals(Color.parseColor("#e0e0e0"), activity.allButton.getCurrentTextColor());

		ListView newList = rows(activity.newFragment);
		// The row's listing travels to the detail screen as the Serializable extra "dailynewadd".
		newList.performItemClick(newList.getChildAt(0), 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchHouseDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("望京西园三居", ((DailyNewAdd) started.getSerializableExtra("dailynewadd")).getTitle());

		activity.allButton.performClick();
		// The all-tab fragment has already loaded, so running the main looper once is enough here
		// instead of polling.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.parseColor("#505050"), activity.allButton.getCurrentTextColor());
		assertTrue(activity.newFragment.isHidden());

		activity.collectButton.performClick();
		waitFor(() -> count(activity.collectFragment) == 1);
		// The list is stopped here so that the later restart can reload the collect tab; the count
		// rising from 1 to 2 shows that it did.
		source.pause().stop();
		final SearchHouseDetailActivity detail = open(103);
		assertEquals(View.VISIBLE, detail.titleRightImage.getVisibility());
		// The first tap sets collect to 1 and swaps the star to the collected icon.
		detail.titleRightImage.performClick();
		waitFor(() -> detail.house.getCollect() == 1);
		assertEquals(R.drawable.icon_collect, shadowOf(detail.titleRightImage.getDrawable()).getCreatedFromResId());

		// After the restart, the newly collected 103 sits first in the collect tab.
		source.restart().start().resume();
		waitFor(() -> count(activity.collectFragment) == 2);
		assertEquals("中关村整租两居", ((DailyNewAdd) rows(activity.collectFragment).getItemAtPosition(0)).getTitle());

		// A second tap clears the flag, which is confirmed on the server's collect list rather
		// than on the screen.
		detail.titleRightImage.performClick();
		waitFor(() -> detail.house.getCollect() == 0);
		assertFalse(ids(list("collect", 1)).contains("103"));
	}

	@Test
	public void photosTurnByThemselvesAndATapOpensThemFullScreen() throws Exception {
		TestServer.signIn("13800000002", "654321");
		SearchHouseDetailActivity activity = open(101);
		AutoScrollViewPager pager = (AutoScrollViewPager) activity.findViewById(R.id.searchhousedetail_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("价格520万元", ((TextView) activity.findViewById(R.id.searchhousedetail_price)).getText().toString());
		// Advancing the clock by just over five seconds moves the pager on by exactly one page,
		// from 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertEquals(1, pager.getCurrentItem());

		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart count as a tap. It starts the full-screen
		// pager with the current page as "pos".
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScalePagerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("pos", -1));

		ScalePagerActivity scale = Robolectric.buildActivity(ScalePagerActivity.class, started).setup().get();
		// The counter is pos + 1 over the picture count, so pos 1 gives "2/3" and page 2 gives
		// "3/3".
		assertEquals("2/3", scale.titleText.getText().toString());
		((ViewPager) scale.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", scale.titleText.getText().toString());
	}

	/**
	 * A Building fixture with its fields set directly: one active, four layouts, one message,
	 * three pictures and one phone number. The click positions in
	 * `rowsDialOpenFloorPlansAndTheHeadOpensThePhotos` follow this shape.
	 */
	static Building building() {
		Building b = new Building();
		b.base = new Base();
		b.base.name = "望京新城";
		b.base.stype = "0";
		b.base.status = "0";
		b.base.price = "58000元/平";
		b.base.sdate = "1400000000";
		b.base.developer = "望京置业";
		b.base.address = "望京北路1号";
		b.actives = new ArrayList();
		Active a = new Active();
		a.title = "开盘优惠";
		b.actives.add(a);
		b.layouts = new ArrayList();
		for (int i = 1; i <= 4; i++) {
			Layout l = new Layout();
			l.layout = i + "室2厅";
			// Sizes come out as 90, 120, 150 and 180 for layouts 1 to 4, so the fourth shows as
			// "4室2厅 180".
			l.size = String.valueOf(60 + 30 * i);
			l.pic = "layout" + i + ".jpg";
			b.layouts.add(l);
		}
		b.messages = new ArrayList();
		Msg m = new Msg();
		m.title = "交通";
		m.intro = "地铁14号线";
		b.messages.add(m);
		b.pics = new ArrayList();
		for (int i = 0; i < 3; i++) {
			Pic p = new Pic();
			p.url = "pic" + i + ".jpg";
			b.pics.add(p);
		}
		b.tels = new ArrayList();
		b.tels.add("010-12345678");
		return b;
	}

	/**
	 * The position is shifted past the list headers and a fresh row is built with `getView(…,
	 * null, …)` and clicked, so the row's own click listener must do the work. The result is null
	 * when nothing was started.
	 */
	private static Intent click(HouseDetailActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.houseList);
		list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsDialOpenFloorPlansAndTheHeadOpensThePhotos() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("building", building());
		HouseDetailActivity activity = Robolectric.buildActivity(HouseDetailActivity.class, start).setup().visible().get();
		// Three pictures at the first page give "1/3".
		assertEquals("1/3", ((TextView) activity.findViewById(R.id.housedetail_textpager)).getText().toString());
		assertEquals("在售", ((TextView) activity.findViewById(R.id.housedetail_state)).getText().toString());

		// rows: 1, label, tel, label, active, label, message, label, layout, layout, more
		Intent dial = click(activity, 2);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-12345678", dial.getDataString());
		Intent act = click(activity, 4);
		assertEquals(FenXiaoActActivity.class.getName(), act.getComponent().getClassName());
		assertEquals("开盘优惠", ((Active) act.getSerializableExtra("act")).title);
		// Position 9 is the second layout row, so the plan shown is "2室2厅".
		Intent plan = click(activity, 9);
		assertEquals(HouseTypeImagePagerActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("2室2厅", ((Layout) plan.getSerializableExtra("layout")).layout);
		Intent more = click(activity, 10);
		assertEquals(MoreHouseModelActivity.class.getName(), more.getComponent().getClassName());

		MoreHouseModelActivity models = Robolectric.buildActivity(MoreHouseModelActivity.class, more).setup().visible().get();
		ListView modelList = (ListView) models.findViewById(R.id.moreList);
		assertEquals(4, modelList.getCount());
		// Each layout holds one picture, so the plan pager counts "1/1".
		modelList.performItemClick(modelList.getChildAt(3), 3, 3);
		Intent fourth = shadowOf(models).getNextStartedActivity();
		HouseTypeImagePagerActivity type = Robolectric.buildActivity(HouseTypeImagePagerActivity.class, fourth).setup().get();
		assertEquals("1/1", type.counterText.getText().toString());
		assertEquals("4室2厅 180", type.roomTypeText.getText().toString());

		activity.findViewById(R.id.housedetail_head).performClick();
		Intent photos = shadowOf(activity).getNextStartedActivity();
		ActivityController<HouseImagePagerActivity> pager = Robolectric.buildActivity(HouseImagePagerActivity.class, photos).setup();
		((ViewPager) pager.get().findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", pager.get().titleText.getText().toString());
		// The current page survives a recreate, so the counter still reads "3/3".
		pager.recreate();
		assertEquals("3/3", pager.get().titleText.getText().toString());

		activity.findViewById(R.id.iv_houseparameters).performClick();
		HouseParametersActivity params = Robolectric.buildActivity(HouseParametersActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("望京置业", ((TextView) params.findViewById(R.id.parameters_kaifa)).getText().toString());
	}


	/**
	 * Scans the listing's trades and compares `tuid` as strings, because stored numbers may be
	 * Long or Integer. Gives null when there is no trade for that pair.
	 */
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
		final SearchHouseDetailActivity activity = open(107);
		// The example layout shows only while the signed-in user has no trade on 107, which is
		// stage 0.
		waitFor(() -> activity.exampleLayout.getVisibility() == View.VISIBLE);
		assertTrue(activity.startImage.isClickable());

		activity.startImage.performClick();
		// Without the protocol box ticked, the tap only shows a toast and stores nothing.
		assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
		assertNull(trade(107, 1));

		activity.protocolCheck.setChecked(true);
		activity.startImage.performClick();
		// With the box ticked, a trade is stored at status 1, the start button locks and the
		// stage-one time is filled in.
		waitFor(() -> activity.stepIndex == 1);
		Map<String, Object> stored = trade(107, 1);
		assertEquals(2L, stored.get("uid"));
		assertEquals(1L, stored.get("status"));
		assertFalse(activity.startImage.isClickable());
		assertFalse(((TextView) activity.findViewById(R.id.tradehouse_steponetime)).getText().toString().isEmpty());

		// the customer side takes it to stage 4 (deal) on the trade screen
		TradeListTest.stepsFromMyTrades((Long) stored.get("id"), "broker2");
		final SearchHouseDetailActivity again = open(107);
		waitFor(() -> again.stepIndex == 4);
		// At stage 4 only the stage-five block accepts taps.
		View stepFive = again.findViewById(R.id.tradehouse_stepfivelayout);
		assertTrue(stepFive.isClickable());
		stepFive.performClick();
		waitFor(() -> again.stepIndex == 5);
		// `stored` is the same map the server updates in place, so it reflects the new status 5
		// and pstatus 2 without being fetched again.
		assertEquals(5L, stored.get("status"));
		assertEquals(2L, stored.get("pstatus"));
		assertFalse(stepFive.isClickable());
		// the recommender's commission, 1.5万 in 元, beside the seeded unpaid 120 and 80
		TradeListTest.withdrawAll(3, "已提现：15500元");
	}

	@Test
	public void recommendIsForVerifiedBrokersOnly() throws Exception {
		// Any existing trades on 101 are removed so that the null checks at the end prove nothing
		// new was stored.
		server.delete("trades", "pid", 101);
		TestServer.signIn("13800000002", "654321");
		SearchHouseDetailActivity activity = open(101);
		activity.protocolCheck.setChecked(true);
		activity.startImage.performClick();
		assertEquals("推荐客户需要进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());

		// A second user gets a different toast, and even the stage-five block refuses the tap.
		TestServer.signIn("13800000031", "313131");
		activity = open(101);
		activity.protocolCheck.setChecked(true);
		activity.startImage.performClick();
		activity.findViewById(R.id.tradehouse_stepfivelayout).performClick();
		assertEquals("推荐客户需要注册并进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());
		waitFor(() -> true);
		assertNull(trade(101, 2));
		assertNull(trade(101, 31));
	}

	/**
	 * Builds a Trade through the app's own parser from lenient JSON (org.json accepts unquoted
	 * keys). The five stage times are 100 seconds apart; for example, `stage(5, 2)` is a
	 * stage-five trade with pstatus 2.
	 */
	private static Trade stage(int status, int pstatus) throws Exception {
		return TradeLoadTask.readTrade(new JSONObject("{id:9,status:" + status + ",pstatus:" + pstatus
				+ ",ctime1:1500000000,ctime2:1500000100,ctime3:1500000200,ctime4:1500000300,ctime5:1500000400}"));
	}

	@Test
	public void updateTradeStepsDrawsNoneStageFourAndStageFive() throws Exception {
		SearchHouseDetailActivity activity = open(101); // the owner's: no load runs
		View stepFive = activity.findViewById(R.id.tradehouse_stepfivelayout);
		TextView fourTime = (TextView) activity.findViewById(R.id.tradehouse_stepfourtime);
		TextView fiveTime = (TextView) activity.findViewById(R.id.tradehouse_stepfivetime);

		// Stage 0 with a null trade shows the example and leaves every stage time blank.
		activity.updateTradeSteps(0, null);
		assertEquals(View.VISIBLE, activity.exampleLayout.getVisibility());
		assertTrue(activity.startImage.isClickable());
		assertEquals("", fourTime.getText().toString());

		activity.updateTradeSteps(4, stage(4, 1));
		assertFalse(activity.startImage.isClickable());
		assertTrue(stepFive.isClickable());
		assertFalse(fourTime.getText().toString().isEmpty());

		// At stage 5 with pstatus 1 the block stays open and its time blank; only pstatus 2 locks
		// it and shows the time.
		activity.updateTradeSteps(5, stage(5, 1));
		assertTrue(stepFive.isClickable());
		assertEquals("", fiveTime.getText().toString());

		activity.updateTradeSteps(5, stage(5, 2));
		assertFalse(stepFive.isClickable());
		assertFalse(fiveTime.getText().toString().isEmpty());
	}

	/**
	 * Throws if the last tap started nothing.
	 */
	private static String opened(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void addCustomerOnTwoListingsMakesTheirPersonsCustomersOfTheChart() throws Exception {
		open(103).findViewById(R.id.searchhousedetail_addcustom).performClick();
		open(102).findViewById(R.id.searchhousedetail_addcustom).performClick();
		// Both listings belong to the same owner, and each tap inserts one local customer row, so
		// the DAO count reaches 2.
		waitFor(() -> ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao().count() == 2);
		CustomDataImageActivity launcher = Robolectric.buildActivity(CustomDataImageActivity.class).setup().get();
		assertEquals(java.util.List.of(2, 0, 0, 0), LauncherTest.counts(launcher));
		android.view.View graph = launcher.findViewById(R.id.content_piegraph);
		// The graph gets a size and one draw pass before the tap at its centre, which opens the
		// list of those customers.
		graph.layout(0, 0, 300, 500);
		graph.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 500, android.graphics.Bitmap.Config.ARGB_8888)));
		StartScreens.tap(graph, 150, 250, 150, 250);
		CustomLimitActivity list = Robolectric.buildActivity(CustomLimitActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		assertEquals(2, list.listView.getCount());
		for (int i = 0; i < 2; i++) {
			View row = list.listView.getAdapter().getView(i, null, list.listView);
			assertTrue(((TextView) row.findViewById(R.id.customlimit_name)).getText().toString().startsWith("李经纪"));
			assertEquals("13800000002", ((TextView) row.findViewById(R.id.customlimit_phone)).getText().toString());
		}
	}

	@Test
	public void aBrokerCallsOrMatchesTheOwnerChecks() throws Exception {
		SearchHouseDetailActivity activity = open(103);
		activity.findViewById(R.id.searchhousedetail_call).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		activity.findViewById(R.id.searchhousedetail_ask).performClick();
		assertEquals(ChatHistoryActivity.class.getName(), opened(activity));
		// Asking opens the chat screen, and a conversation keyed by the owner's mobile now exists.
		assertTrue(com.easemob.chat.EMChatManager.getInstance().getAllConversations().containsKey("13800000002"));
		activity.findViewById(R.id.protocol).performClick();
		assertEquals(ProtocolActivity.class.getName(), opened(activity));

		activity.findViewById(R.id.searchhousedetail_checkcustom).performClick();
		Intent match = shadowOf(activity).getNextStartedActivity();
		assertEquals(HouseMatchActivity.class.getName(), match.getComponent().getClassName());
		// The match screen receives the listing itself as "dna".
		assertEquals(Long.valueOf(103), ((DailyNewAdd) match.getSerializableExtra("dna")).getId());

		SearchHouseDetailActivity own = open(101);
		// On one's own listing the broker controls and the star are hidden, and the check button
		// opens that listing's trades with ptype `Trade.HOUSE`.
		assertEquals(View.GONE, own.findViewById(R.id.searchhousedetail_vlayout).getVisibility());
		assertEquals(View.VISIBLE, own.findViewById(R.id.searchhousedetail_check).getVisibility());
		assertEquals(View.GONE, own.titleRightImage.getVisibility());
		own.findViewById(R.id.searchhousedetail_check).performClick();
		Intent trades = shadowOf(own).getNextStartedActivity();
		assertEquals(MyDetailHouseTradeActivity.class.getName(), trades.getComponent().getClassName());
		assertEquals(101, trades.getIntExtra("sid", 0));
		assertEquals(Trade.HOUSE, trades.getIntExtra("ptype", 0));
	}

	/**
	 * Inserts a local customer for user `uid` with band codes for size, layout and price; code 0
	 * in every field matches any listing.
	 */
	static Custom custom(int uid, String name, int size, int layout, int price) {
		Custom c = new Custom();
		c.setUid(uid);
		c.setName(name);
		c.setSize(size);
		c.setLayout(layout);
		c.setPrice(price);
		ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao().insert(c);
		return c;
	}

	private static HouseMatchActivity match(long id) throws Exception {
		// These flags are static, so they are reset to "1" (all three criteria on) before every
		// start.
		HouseMatchActivity.sizeType = "1";
		HouseMatchActivity.layoutType = "1";
		HouseMatchActivity.priceType = "1";
		Intent start = new Intent(RuntimeEnvironment.getApplication(), HouseMatchActivity.class).putExtra("dna", listing(id));
		final HouseMatchActivity activity = Robolectric.buildActivity(HouseMatchActivity.class, start).setup().visible().get();
		// A non-null adapter means the match load has finished.
		waitFor(() -> activity.adapter != null);
		return activity;
	}

	@Test
	public void chipsWidenTheMatchTheBarGoesAfterTheLastAndNoMatchShowsTheHint() throws Exception {
		// Of user 1's five customers, 丙, 丁 and 戊 each fail on exactly one criterion. Dropping
		// size, then layout, then price lets them in one at a time (2→3→4→5). The row for user 2
		// never counts.
		custom(1, "甲", 2, 3, 3);
		custom(1, "乙", 0, 0, 0);
		custom(1, "丙", 1, 0, 0);
		custom(1, "丁", 0, 5, 0);
		custom(1, "戊", 0, 0, 1);
		custom(2, "别人的", 0, 0, 0);
		final HouseMatchActivity activity = match(107); // 110㎡, 3室1厅, 350万
		assertEquals(2, activity.adapter.getCount());
		assertEquals(View.GONE, activity.hintText.getVisibility());
		// Tapping a match opens that customer's timeline, carrying the customer as "customdata".
		activity.adapter.getView(0, null, activity.listView).performClick();
		Intent timeline = shadowOf(activity).getNextStartedActivity();
		assertEquals(TimeLineActivity.class.getName(), timeline.getComponent().getClassName());
		assertEquals(activity.adapter.getItem(0), timeline.getSerializableExtra("customdata"));

		activity.sizeLayout.performClick();
		waitFor(() -> activity.adapter.getCount() == 3);
		// A used chip disappears, and the bar goes once all three have been used.
		assertEquals(View.GONE, activity.sizeLayout.getVisibility());
		View bar = activity.findViewById(R.id.filterlayout_hm);
		assertEquals(View.VISIBLE, bar.getVisibility());
		activity.layoutLayout.performClick();
		waitFor(() -> activity.adapter.getCount() == 4);
		activity.priceLayout.performClick();
		waitFor(() -> activity.adapter.getCount() == 5);
		assertEquals(View.GONE, bar.getVisibility());

		// This user has no customers, so the list is empty and the hint shows.
		TestServer.signIn("13800000031", "313131"); // no customers: the hint
		HouseMatchActivity none = match(104);
		assertEquals(0, none.adapter.getCount());
		assertEquals(View.VISIBLE, none.hintText.getVisibility());
	}

	@Test
	public void bandsHoldTheirLowerEndAnyHoldsAllFiveRoomsAndUpRentIgnoresPrice() {
		DailyNewAdd sale = new DailyNewAdd();
		sale.setTtype(1);
		sale.setPrice(200);
		sale.setSize(100);
		sale.setLayout("6室2厅");
		// The three booleans switch the size, layout and price checks. For the 100㎡, 6-room, 200
		// sale: size code 1, layout code 4 and price code 2 each fail. Layout code 5 accepts 6
		// rooms, and price code 2 passes once the price check is off.
		assertTrue(HouseMatchLoadTask.matches(custom(1, "", 2, 5, 3), sale, true, true, true));
		assertFalse(HouseMatchLoadTask.matches(custom(1, "", 1, 0, 0), sale, true, true, true));
		assertFalse(HouseMatchLoadTask.matches(custom(1, "", 0, 4, 0), sale, true, true, true));
		assertFalse(HouseMatchLoadTask.matches(custom(1, "", 0, 0, 2), sale, true, true, true));
		assertTrue(HouseMatchLoadTask.matches(custom(1, "", 0, 0, 2), sale, true, true, false));
		assertTrue(HouseMatchLoadTask.matches(custom(1, "", 0, 0, 0), sale, true, true, true));

		DailyNewAdd rent = new DailyNewAdd();
		rent.setTtype(2);
		rent.setPrice(6500);
		rent.setSize(85);
		rent.setLayout("2室1厅");
		// For the rent (ttype 2) of 6500, 85㎡ and two rooms, codes 1, 2 and 1 match, and layout
		// code 5 rejects two rooms.
		assertTrue(HouseMatchLoadTask.matches(custom(1, "", 1, 2, 1), rent, true, true, true));
		assertFalse(HouseMatchLoadTask.matches(custom(1, "", 0, 5, 0), rent, true, true, true));
	}
}
