package com.bravezo.shoufangbao;

import static com.bravezo.shoufangbao.GroupsTest.await;
import static com.bravezo.shoufangbao.GroupsTest.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bravezo.shoufangbao.greendao.data.BuildBase;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.widget.ActionSheet;

import server.StandInServer;

/** The building page with its favourite, the H5 page, and sharing both. */
@RunWith(RobolectricTestRunner.class)
public class SharePagesTest {

	private StandInServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static BusinessDetailActivity building(String url) {
		BuildBase base = new BuildBase();
		base.setBid(101);
		base.setType(BuildBase.FAVTYPE_CANCEL);
		return Robolectric.buildActivity(BusinessDetailActivity.class, intent(BusinessDetailActivity.class).putExtra("base", base)
				.putExtra("url", url).putExtra("shareurl", "http://img.example/b.png").putExtra("content", "好房推荐 ")
				.putExtra("sharetitle", "望京新城")).setup().get();
	}

	private static UrlShowActivity page(String content) {
		return Robolectric.buildActivity(UrlShowActivity.class, intent(UrlShowActivity.class).putExtra("url", "http://h5.example/p")
				.putExtra("shareurl", "http://img.example/p.png").putExtra("content", content)
				.putExtra("sharetitle", "端午活动")).setup().get();
	}

	private static int icon(BusinessDetailActivity activity) {
		return shadowOf(activity.collectButton.getDrawable()).getCreatedFromResId();
	}

	/** Opens the share menu with the right button and taps its row. */
	private static void menu(android.app.Activity activity, ActionSheet sheet, int row) {
		activity.findViewById(R.id.businessdetail_right).performClick();
		assertTrue(sheet.isShowing());
		ListView list = (ListView) sheet.findViewById(R.id.actionsheet_list);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void buildingPageLoadsAndCollectAddsThenRemovesTheFavourite() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
		final BusinessDetailActivity activity = building("http://b.example/d?id=101");
		assertEquals("http://b.example/d?id=101", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(R.drawable.icon_collectcancel, icon(activity));

		activity.collectButton.performClick();
		await(() -> icon(activity) == R.drawable.icon_collect);
		assertEquals(1, server.where("favourites", "bid", 101).size());
		assertEquals(BuildBase.FAVTYPE_ADD, (int) activity.build.getType());

		activity.collectButton.performClick();
		await(() -> icon(activity) == R.drawable.icon_collectcancel);
		assertEquals(0, server.table("favourites").size());
	}

	@Test
	public void collectRefusedForAGuestKeepsTheIcon() throws Exception {
		server = TestServer.start();
		User.logout();
		final BusinessDetailActivity activity = building("http://b.example/d");
		activity.collectButton.performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_collectcancel, icon(activity));
		assertEquals(BuildBase.FAVTYPE_CANCEL, (int) activity.build.getType());
	}

	@Test
	public void h5PageShowsTitleAndUrlAndHidesShareWithoutContent() {
		UrlShowActivity activity = page("分享语 ");
		assertEquals("端午活动", ((TextView) activity.findViewById(R.id.businessdetail_title)).getText().toString());
		assertEquals("http://h5.example/p", shadowOf(activity.webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.businessdetail_right).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.businessdetail_collect).getVisibility());

		assertEquals(View.GONE, page("").findViewById(R.id.businessdetail_right).getVisibility());
	}

	@Test
	public void sharingEitherPageRecordsOneShareAndSmsSendsTextAndLink() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
		BusinessDetailActivity building = building("http://b.example/d?id=101");
		menu(building, building.menuDialog, 0);
		assertEquals("http://b.example/d?id=101&mobile=13800000001", OnekeyShare.lastParams.getUrl());
		assertEquals("望京新城", OnekeyShare.lastParams.getTitle());
		await(() -> server.table("shares").size() == 1);
		assertEquals(101L, server.table("shares").get(0).get("bid"));
		assertTrue(!building.menuDialog.isShowing());

		UrlShowActivity page = page("分享语 ");
		menu(page, page.shareMenu, 0);
		assertEquals("分享语 http://h5.example/p", OnekeyShare.lastParams.getText());
		await(() -> server.table("shares").size() == 2);
		assertEquals("http://h5.example/p", server.table("shares").get(1).get("url"));

		menu(page, page.shareMenu, 1);
		Intent sms = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("分享语 http://h5.example/p", sms.getStringExtra("sms_body"));
	}

	@Test
	public void shareAppendsTheMobileWithQuestionMarkWhenTheUrlHasNoQuery() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
		BusinessDetailActivity building = building("http://b.example/d");
		building.share();
		assertEquals("http://b.example/d?mobile=13800000001", OnekeyShare.lastParams.getUrl());
		assertEquals("好房推荐 http://b.example/d?mobile=13800000001", OnekeyShare.lastParams.getText());
	}
}
