/*
 * Tests the house-group lists and sign-ups, the customer picker used to report to a group, and the
 * distribution activity and city screens. It also covers the QR code screen and the building and
 * H5 pages with favourites and sharing. Unlike the customer tests, setup only starts the server.
 * Tests that need a user sign in themselves, and the building test logs out before its guest part.
 * Shares are observed through OnekeyShare.lastParams, which holds the parameters of the most
 * recent share, and through the server's shares table.
 */
package com.bravezo.shoufangbao;

import static com.bravezo.shoufangbao.TradeListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bravezo.shoufangbao.greendao.data.Active;
import com.bravezo.shoufangbao.greendao.data.BuildBase;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.greendao.data.UserHouseGroup;
import com.bravezo.shoufangbao.network.ApiClient;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.widget.ActionSheet;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

	/**
	 * A fresh server per test, started before it and stopped after it.
	 */
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * The list holds a hint header and then one row per seeded group. Two groups therefore give a
	 * count of 3, and adapter position 1 is the first group.
	 */
	@Test
	public void houseGroupsShowHeaderAndARowPerGroupAndRightOpensMine() throws Exception {
		final HouseGroupActivity activity = Robolectric.buildActivity(HouseGroupActivity.class).setup().get();
		waitFor(() -> activity.adapter != null);
		// the hint header, then the two seeded groups
		assertEquals(3, activity.listView.getCount());
		View row = activity.listView.getAdapter().getView(1, null, activity.listView);
		assertEquals("望京新城周末看房团", ((TextView) row.findViewById(R.id.housegroup_item_title)).getText().toString());
		assertEquals(CommonUtils.formatTime(1434758400000L), ((TextView) row.findViewById(R.id.housegroup_item_time)).getText().toString());

		activity.findViewById(R.id.housegroup_right).performClick();
		assertEquals(MyHouseGroupActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The first account starts with one sign-up. A sign-up row added on the server for group 2
	 * shows only after a pull refresh, as the second row.
	 */
	@Test
	public void mySignupsAreListedAndAPullShowsANewOne() throws Exception {
		TestServer.signIn("13800000001", "123456");
		final MyHouseGroupActivity activity = Robolectric.buildActivity(MyHouseGroupActivity.class).setup().visible().get();
		waitFor(() -> activity.groupAdapter != null);
		assertEquals(1, activity.groups.size());
		assertEquals("望京新城周末看房团", ((UserHouseGroup) activity.groups.get(0)).title);

		Map<String, Object> signup = new LinkedHashMap<String, Object>();
		signup.put("uid", 1L);
		signup.put("hgid", 2L);
		signup.put("name", "赵女士");
		server.insert("housegroup_signups", signup);
		pull(activity.refreshList);
		// The wait also requires isRefreshing to be false, so the whole refresh has ended and not
		// just the data load.
		waitFor(() -> activity.groups.size() == 2 && !activity.refreshList.isRefreshing());
		assertEquals("中关村学区房看房团", ((UserHouseGroup) activity.groups.get(1)).title);
		assertEquals(false, activity.firstLoad);
	}

	/** A finger pulling the list down far and letting go, as the list's parent hands the events on. */
	private static void pull(PullToRefreshListView view) {
		// Runs pending main-looper work for 100 ms first, so the list is laid out and idle before
		// the gesture starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		// DOWN at y 50 and a MOVE to y 100 go through onInterceptTouchEvent, as they would from
		// the parent, so the view can decide to take the drag.
		view.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		view.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
		// MOVEs then step 50 px at a time from y 150 to 1200 through onTouchEvent, with event
		// times rising with y. The UP at 1200 lets go, which should start the refresh.
		for (int y = 150; y <= 1200; y += 50) {
			view.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.onTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
	}

	/**
	 * Inserts a local customer with only uid and name set; every other field is left null.
	 */
	private static void custom(int uid, String name) {
		Custom custom = new Custom();
		custom.setUid(uid);
		custom.setName(name);
		ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao().insert(custom);
	}

	/**
	 * Of five customers, the one with uid 2 is left out. The rest are ordered by sort letter: a
	 * Latin name takes its own first letter, the Chinese names take the initials the expected
	 * order shows, and a name starting with a digit gets "#" and goes last.
	 */
	@Test
	public void reportListsTheUsersCustomersByLetterWithHashLastAndReturnsTheTapped() throws Exception {
		TestServer.signIn("13800000001", "123456");
		custom(1, "8号客户");
		custom(1, "张三");
		custom(1, "alice");
		custom(2, "王五");
		custom(1, "李四");
		final ReportHouseGroupActivity activity = Robolectric.buildActivity(ReportHouseGroupActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		String order = "";
		for (Object item : activity.customList) {
			order += ((Custom) item).getSortLetters() + ((Custom) item).getName() + " ";
		}
		assertEquals("Aalice L李四 Z张三 #8号客户 ", order);
		// getPositionForSection gives the first row with that letter, or -1 when there is none. Z
		// is at 2 and # at 3, while W has no row because the uid 2 customer was excluded.
		assertEquals(2, activity.getPositionForSection('Z'));
		assertEquals(3, activity.getPositionForSection('#'));
		assertEquals(-1, activity.getPositionForSection('W'));

		// a letter with rows jumps to its first one; one without leaves the list where it is
		new SideBarTouchListener(activity).onTouchingLetterChanged("L");
		assertEquals(1, activity.groupListView.getSelectedItemPosition());
		new SideBarTouchListener(activity).onTouchingLetterChanged("W");
		assertEquals(1, activity.groupListView.getSelectedItemPosition());

		ListView list = activity.groupListView;
		// Tapping row 2 sets RESULT_OK with the tapped Custom under "custom", so the screen acts
		// as a picker for its caller.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("张三", ((Custom) shadow.getResultIntent().getSerializableExtra("custom")).getName());
	}

	/**
	 * The ctime string is in seconds, and the screen shows it as formatTime of the value in
	 * milliseconds: 1434758400 becomes 1434758400000. The details are loaded into the WebView as
	 * HTML data, not as a URL.
	 */
	@Test
	public void distributionActivityShowsTitleTimeAndDetails() {
		Active act = new Active();
		act.title = "开盘优惠";
		act.ctime = "1434758400";
		act.details = "<p>九五折</p>";
		Activity activity = Robolectric.buildActivity(FenXiaoActActivity.class, intent(FenXiaoActActivity.class).putExtra("act", act)).setup().get();
		assertEquals("活动详情", ((TextView) activity.findViewById(R.id.navbar_title)).getText().toString());
		assertEquals("开盘优惠", ((TextView) activity.findViewById(R.id.actdetail_name)).getText().toString());
		assertEquals(CommonUtils.formatTime(1434758400000L), ((TextView) activity.findViewById(R.id.actdetail_time)).getText().toString());
		assertEquals("<p>九五折</p>", shadowOf((WebView) activity.findViewById(R.id.actdetail_web)).getLastLoadDataWithBaseURL().data);
	}

	/**
	 * The title joins a fixed prefix and the "city" extra. The list holds one row per server city,
	 * and tapping row 1 returns its name under "city".
	 */
	@Test
	public void distributionCitiesComeFromTheServerAndATapReturnsTheName() throws Exception {
		final FenXiaoCityActivity activity = Robolectric.buildActivity(FenXiaoCityActivity.class,
				intent(FenXiaoCityActivity.class).putExtra("city", "北京")).setup().get();
		assertEquals("当前城市-北京", ((TextView) activity.findViewById(R.id.navbar_title)).getText().toString());
		waitFor(() -> activity.cityAdapter != null);
		assertEquals(server.table("cities").size(), activity.cityList.getCount());

		activity.cityList.performItemClick(activity.cityList.getAdapter().getView(1, null, activity.cityList), 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("上海", shadowOf(activity).getResultIntent().getStringExtra("city"));
	}

	/**
	 * HouseTestBase.image writes a 37 by 23 PNG, which is uploaded to get a served URL. The test
	 * then waits until the screen's image is a bitmap 37 wide, which tells the loaded image apart
	 * from any placeholder.
	 */
	@Test
	public void qrCodeShowsTheServedImageOrThePlaceholderWithoutUrl() throws Exception {
		java.io.File png = HouseTestBase.image(java.io.File.createTempFile("qrcode", ".png"), 37, 23);
		String url = ApiClient.upload("qr", java.nio.file.Files.readAllBytes(png.toPath()));

		final Activity shown = Robolectric.buildActivity(QrCodeActivity.class, intent(QrCodeActivity.class).putExtra("url", url)).setup().get();
		assertEquals("二维码", ((TextView) shown.findViewById(R.id.navbar_title)).getText().toString());
		waitFor(() -> ((ImageView) shown.findViewById(R.id.qr_code)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.qr_code)).getDrawable()).getBitmap().getWidth() == 37);

		// With no "url" extra, the screen falls back to the empty-image resource.
		Activity empty = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.ic_houseimagepager_empty,
				shadowOf(((ImageView) empty.findViewById(R.id.qr_code)).getDrawable()).getCreatedFromResId());
	}

	/**
	 * Building 101 starts as not favourited, with FAVTYPE_CANCEL. The content ends in a space
	 * because shares join it directly to the URL.
	 */
	private static BusinessDetailActivity building(String url) {
		BuildBase base = new BuildBase();
		base.setBid(101);
		base.setType(BuildBase.FAVTYPE_CANCEL);
		return Robolectric.buildActivity(BusinessDetailActivity.class, intent(BusinessDetailActivity.class).putExtra("base", base)
				.putExtra("url", url).putExtra("shareurl", "http://img.example/b.png").putExtra("content", "好房推荐 ")
				.putExtra("sharetitle", "望京新城")).setup().get();
	}

	/**
	 * An H5 page with a share title and the given share content; an empty content hides its share
	 * button.
	 */
	private static UrlShowActivity page(String content) {
		return Robolectric.buildActivity(UrlShowActivity.class, intent(UrlShowActivity.class).putExtra("url", "http://h5.example/p")
				.putExtra("shareurl", "http://img.example/p.png").putExtra("content", content)
				.putExtra("sharetitle", "端午活动")).setup().get();
	}

	/**
	 * Returns the drawable resource the collect button was last set from, which tells favourited
	 * from not.
	 */
	private static int icon(BusinessDetailActivity activity) {
		return shadowOf(activity.collectButton.getDrawable()).getCreatedFromResId();
	}

	/** Opens the share menu with the right button and taps its row. */
	private static void menu(android.app.Activity activity, ActionSheet sheet, int row) {
		// The right-hand button must open the sheet. The row is then tapped through the ListView
		// with its adapter view.
		activity.findViewById(R.id.businessdetail_right).performClick();
		assertTrue(sheet.isShowing());
		ListView list = (ListView) sheet.findViewById(R.id.actionsheet_list);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/**
	 * As a guest, a tap on collect shows a toast and changes neither the icon nor the type. Signed
	 * in, a tap adds a favourite for bid 101, sets task_addbusiness to 1, and switches to the
	 * filled icon and FAVTYPE_ADD. A second tap removes the favourite again.
	 */
	@Test
	public void buildingPageLoadsAndCollectAddsThenRemovesTheFavouriteButIsRefusedForAGuest() throws Exception {
		User.logout();
		final BusinessDetailActivity guest = building("http://b.example/d");
		guest.collectButton.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_collectcancel, icon(guest));
		assertEquals(BuildBase.FAVTYPE_CANCEL, (int) guest.build.getType());

		TestServer.signIn("13800000001", "123456");
		final BusinessDetailActivity activity = building("http://b.example/d");
		assertEquals("http://b.example/d", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(R.drawable.icon_collectcancel, icon(activity));

		activity.collectButton.performClick();
		waitFor(() -> icon(activity) == R.drawable.icon_collect);
		assertEquals(1, com.bravezo.shoufangbao.util.PreferenceHelper.getInstance(activity).getInt("task_addbusiness", 0));
		assertEquals(1, server.where("favourites", "bid", 101).size());
		assertEquals(BuildBase.FAVTYPE_ADD, (int) activity.build.getType());

		activity.collectButton.performClick();
		waitFor(() -> icon(activity) == R.drawable.icon_collectcancel);
		assertEquals(0, server.table("favourites").size());

		// without a query in the url, the mobile follows "?"
		activity.share();
		assertEquals("http://b.example/d?mobile=13800000001", OnekeyShare.lastParams.getUrl());
		assertEquals("好房推荐 http://b.example/d?mobile=13800000001", OnekeyShare.lastParams.getText());
	}

	@Test
	public void sharingEitherPageRecordsOneShareAndSmsSendsTextAndLinkAndTheH5PageHidesShareWithoutContent() throws Exception {
		TestServer.signIn("13800000001", "123456");
		BusinessDetailActivity building = building("http://b.example/d?id=101");
		menu(building, building.menuDialog, 0);
		assertEquals("http://b.example/d?id=101&mobile=13800000001", OnekeyShare.lastParams.getUrl());
		assertEquals("望京新城", OnekeyShare.lastParams.getTitle());
		waitFor(() -> server.table("shares").size() == 1);
		assertEquals(101L, server.table("shares").get(0).get("bid"));
		assertTrue(!building.menuDialog.isShowing());

		UrlShowActivity page = page("分享语 ");
		assertEquals("端午活动", ((TextView) page.findViewById(R.id.businessdetail_title)).getText().toString());
		assertEquals("http://h5.example/p", shadowOf(page.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.findViewById(R.id.businessdetail_right).getVisibility());
		// The H5 page has no favourite, so the collect button is gone while the share button
		// shows.
		assertEquals(View.GONE, page.findViewById(R.id.businessdetail_collect).getVisibility());
		menu(page, page.shareMenu, 0);
		assertEquals("分享语 http://h5.example/p", OnekeyShare.lastParams.getText());
		waitFor(() -> server.table("shares").size() == 2);
		assertEquals("http://h5.example/p", server.table("shares").get(1).get("url"));

		// Row 1 of the same menu sends an SMS with no recipient. Its body is the content followed
		// by the page URL, without the mobile parameter.
		menu(page, page.shareMenu, 1);
		Intent sms = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("分享语 http://h5.example/p", sms.getStringExtra("sms_body"));

		// Empty share content hides the share button.
		assertEquals(View.GONE, page("").findViewById(R.id.businessdetail_right).getVisibility());
	}
}
