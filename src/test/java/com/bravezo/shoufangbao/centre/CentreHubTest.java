/*
 * Robolectric tests for the personal-centre screens. Each test signs in through TestServer against
 * a new StandInServer, which stopServer shuts after the test. Screens are built with start or an
 * ActivityController and driven with click and type. answer checks and replies to the children
 * they start for a result. Outcomes are read from the views, from the server's rows via account or
 * server.first, and from PreferenceHelper and User.currentUser. await polls the main looper
 * because replies arrive on other threads. removeImages empties the verifyimage directory before
 * each test so that files from earlier tests cannot satisfy the image checks.
 */
package com.bravezo.shoufangbao.centre;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.bravezo.shoufangbao.AddCustomFollowActivity;
import com.bravezo.shoufangbao.BusinessEditActivity;
import com.bravezo.shoufangbao.CenterBackgroundActivity;
import com.bravezo.shoufangbao.CenterCityActivity;
import com.bravezo.shoufangbao.CenterEditActivity;
import com.bravezo.shoufangbao.CustomDataImageActivity;
import com.bravezo.shoufangbao.HelpActivity;
import com.bravezo.shoufangbao.InstructionsActivity;
import com.bravezo.shoufangbao.MessageCenterActivity;
import com.bravezo.shoufangbao.MoreFragmentActivity;
import com.bravezo.shoufangbao.MyCardEditActivity;
import com.bravezo.shoufangbao.MyTradeActivity;
import com.bravezo.shoufangbao.NewTaskActivity;
import com.bravezo.shoufangbao.PersonalCenterActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.ScheduleDetailActivity;
import com.bravezo.shoufangbao.SelectAreaActivity;
import com.bravezo.shoufangbao.ShoufangbaoApplication;
import com.bravezo.shoufangbao.SugActivity;
import com.bravezo.shoufangbao.TestServer;
import com.bravezo.shoufangbao.UpHeadActivity;
import com.bravezo.shoufangbao.UploadCardInfoActivity;
import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.Schedule;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.util.StoragePaths;
import com.nostra13.universalimageloader.core.ImageLoader;

import server.StandInServer;

/** The personal centre's screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CentreHubTest {

	/**
	 * Null until signIn runs, hence the check in stopServer.
	 */
	StandInServer server;

	void signIn(String mobile, String password) throws Exception {
		// Each call starts a new server and overwrites the field, and only the last one is stopped
		// after the test. A test that signs in twice therefore stops the first server itself, as
		// the upload-failure test does.
		server = TestServer.start();
		TestServer.signIn(mobile, password);
	}

	/** The verified broker, uid 1. */
	void signIn() throws Exception {
		signIn("13800000001", "123456");
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper until the condition holds, which it must within about six seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Checks the condition before each round, so nothing is drained once it holds. 300 rounds
		// of 20 ms give the six seconds, and the final assert fails with whatever the condition
		// gives then.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static void click(Activity activity, int id) {
		// Unlike Screens.click, this does not drain the looper. Local checks run inside
		// performClick, and anything posted is left to await.
		activity.findViewById(id).performClick();
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		// Looks up through the decor view so that the same lookup also serves list rows built
		// outside the window.
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	Map<String, Object> account(int uid) {
		// The first users row with this uid, as a map. Whole-number columns come back as Long, as
		// the 3L and 0L asserts show.
		return server.first("users", "uid", uid);
	}

	/** The screen that the activity started for a result, answered with the given result. */
	static Intent answer(Activity activity, Class<?> expected, int requestCode, int resultCode, Intent result) {
		// Takes the oldest recorded start for a result and removes it, so calls must follow the
		// order in which the screen started its children.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(expected.getName(), started.intent.getComponent().getClassName());
		// Only the low 16 bits are compared, so any bits the started request code carries above
		// them do not affect the match.
		assertEquals(requestCode, started.requestCode & 0xffff);
		// receiveResult runs the activity's onActivityResult for that intent. The intent is
		// returned so callers can check the extras the child was started with.
		shadowOf(activity).receiveResult(started.intent, resultCode, result);
		return started.intent;
	}

	@Before
	public void removeImages() {
		// listFiles gives null when the directory does not exist, and the loop condition covers
		// that.
		File[] files = new File(StoragePaths.rootPath, "verifyimage").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	/**
	 * The extras the city picker returns, matching what cityPickerListsTheServersCitiesByLetter
	 * reads from its result.
	 */
	static Intent city(String name, int id) {
		return new Intent().putExtra("city", name).putExtra("cityid", id);
	}

	static Intent circle(int cityId, int areaId, String area, int businessId, String business) {
		return new Intent().putExtra("cityid", cityId).putExtra("areaid", areaId).putExtra("areaname", area)
				.putExtra("businessid", businessId).putExtra("businessname", business);
	}

	@Test
	public void coreProfileNeedsANameTakesANewCityAndCircleAndIsStored() throws Exception {
		signIn();
		CenterEditActivity edit = start(CenterEditActivity.class);
		// uid 1 is the verified broker, so the save button shows and the verify button is hidden.
		// uid 2 gets the opposite in the upload tests.
		assertEquals(View.VISIBLE, visibility(edit, R.id.navbar_image_right));
		assertEquals(View.GONE, visibility(edit, R.id.navbar_verify));
		// A single space counts as an empty name.
		type(edit, R.id.et_centername, " ");
		click(edit, R.id.navbar_image_right);
		assertEquals("抱歉，姓名不能为空", toast());
		type(edit, R.id.et_centername, "张经纪");
		type(edit, R.id.et_centerproject, "浦江花园");
		type(edit, R.id.et_centerbankcard, "6222020200001234");
		// The card number is grouped in fours as it is typed: "6222020200001234" shows as "6222
		// 0202 0000 1234", and that grouped form is what the server stores.
		assertEquals("6222 0202 0000 1234", text(edit, R.id.et_centerbankcard));

		// the same city keeps area and circle; a new one zeroes them
		click(edit, R.id.et_centerarea);
		answer(edit, CenterCityActivity.class, 0, Activity.RESULT_OK, city("北京", 1));
		assertEquals("望京", text(edit, R.id.et_centerbusiness));
		click(edit, R.id.et_centerbusiness);
		// With the city unchanged, the circle picker is started with ischange false. The default
		// of true makes that false an explicit value, and reading the intent here removes it from
		// the queue.
		assertFalse(shadowOf(edit).getNextStartedActivityForResult().intent.getBooleanExtra("ischange", true));
		click(edit, R.id.et_centerarea);
		answer(edit, CenterCityActivity.class, 0, Activity.RESULT_OK, city("上海", 2));
		// A new city replaces the circle label with "全" plus the city name, so "上海" gives "全上海".
		assertEquals("全上海", text(edit, R.id.et_centerbusiness));
		click(edit, R.id.et_centerbusiness);
		// This screen uses request code 2 for the circle picker; MyCardEditActivity uses 1.
		Intent pick = answer(edit, SelectAreaActivity.class, 2, Activity.RESULT_OK, circle(2, 3, "浦东", 3, "陆家嘴"));
		assertTrue(pick.getBooleanExtra("ischange", false));
		assertEquals(2, pick.getIntExtra("cityid", 0));

		click(edit, R.id.navbar_image_right);
		click(edit, R.id.navbar_image_right);
		// The second tap comes while the first save is still in flight, so it only shows the busy
		// toast and sends nothing.
		assertEquals("正在提交，稍后重试", toast());
		await(edit::isFinishing);
		Map<String, Object> stored = account(1);
		assertEquals("上海", stored.get("residecity"));
		// The values come from the circle picker's answer (area 3, circle 陆家嘴), not from the
		// user's earlier ones.
		assertEquals(3L, stored.get("areaid"));
		assertEquals("陆家嘴", stored.get("businesscircle"));
		assertEquals("浦江花园", stored.get("project"));
		assertEquals("6222 0202 0000 1234", stored.get("cardnum"));
		// The saved circle is also copied into preferences.
		assertEquals("陆家嘴", PreferenceHelper.getInstance(edit).getString("businesscircle"));

		// no city picked (edit2): the user's own city goes up
		CenterEditActivity edit2 = start(CenterEditActivity.class);
		click(edit2, R.id.navbar_image_right);
		await(edit2::isFinishing);
		assertEquals("上海", account(1).get("residecity"));
		// Saving without any picks keeps the stored circle id 3 rather than zeroing it.
		assertEquals(3L, account(1).get("businessid"));
	}

	@Test
	public void cityPickerListsTheServersCitiesByLetter() throws Exception {
		signIn();
		CenterCityActivity picker = Robolectric.buildActivity(CenterCityActivity.class).setup().visible().get();
		ListView list = (ListView) picker.findViewById(R.id.centercity_list);
		// The list gets its adapter only once the server's cities arrive, hence the await.
		await(() -> list.getAdapter() != null);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position.
			names.append(text(list.getAdapter().getView(i, null, list), R.id.centercity_item_name)).append(' ');
		}
		assertEquals("北京 杭州 南京 上海 深圳 天津 ", names.toString()); // 广州 is none of the city codes
		// The cities are grouped by initial letter: 北京 B, 杭州 H, 南京 N, 上海 and 深圳 S, 天津 T. 'S'
		// therefore starts at position 3 and the absent 'A' gives -1. Position 4 is in S, and
		// position 6, past the last city, gives 0.
		assertEquals(3, picker.getPositionForSection('S'));
		assertEquals(-1, picker.getPositionForSection('A'));
		assertEquals('S', picker.getSectionForPosition(4));
		assertEquals(0, picker.getSectionForPosition(6));
		// the letter shows above the first city of its section only
		assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.centercity_item_letter).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(4, null, list).findViewById(R.id.centercity_item_letter).getVisibility());
		assertEquals("北京", text(picker, R.id.centercity_hint));

		// Tapping position 4 picks 深圳 and sets the picker's result to its name and id.
		list.performItemClick(null, 4, 4);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("深圳", shadowOf(picker).getResultIntent().getStringExtra("city"));
		assertEquals(289, shadowOf(picker).getResultIntent().getIntExtra("cityid", 0));
	}

	/** Taps the slot, picks 相册 and returns an image of the given size from the gallery. */
	private static void pick(UploadCardInfoActivity upload, int slot, String name, int width, int height) throws Exception {
		// Writes a PNG of the given size, taps the slot, chooses dialog item 1 and returns the
		// file's URI as the gallery's result. The size decides acceptance: 250×350 is refused as
		// too small, while 400×500 and 600×400 are taken.
		File image = new File(StoragePaths.TEMP_DIR, name);
		image.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(image);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		upload.findViewById(slot).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
		shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
	}

	@Test
	public void verificationImagesGoUpAndShowInTheProfile() throws Exception {
		// uid 2 is unverified, so only the verify button shows.
		signIn("13800000002", "654321");
		CenterEditActivity edit = start(CenterEditActivity.class);
		assertEquals(View.VISIBLE, visibility(edit, R.id.navbar_verify));
		assertEquals(View.GONE, visibility(edit, R.id.navbar_image_right));
		click(edit, R.id.navbar_verify);
		// peek leaves the recorded start in the queue, so answer can still take and check it later
		// in the test.
		Intent start = shadowOf(edit).peekNextStartedActivityForResult().intent;
		UploadCardInfoActivity upload = Robolectric.buildActivity(UploadCardInfoActivity.class, start).setup().get();
		PreferenceHelper preferences = PreferenceHelper.getInstance(upload);

		pick(upload, R.id.up_layoutidcard, "id.png", 400, 500);
		// A finished upload stores its URL under "verifyimageidcard" plus the uid, and keeps a
		// local copy named uid plus "idcard.jpg".
		await(() -> !preferences.getString("verifyimageidcard2").isEmpty());
		assertEquals(View.VISIBLE, visibility(upload, R.id.up_verifyidcard));
		assertEquals(View.GONE, visibility(upload, R.id.up_progresslayoutidcard));
		assertTrue(new File(StoragePaths.rootPath + "/verifyimage/2idcard.jpg").exists());

		pick(upload, R.id.up_layoutcard, "small.png", 250, 350);
		// The too-small image is refused before any upload, so neither the preference nor a local
		// file is written.
		assertEquals("图片尺寸太小", toast());
		assertEquals("", preferences.getString("verifyimagecard2"));
		assertFalse(new File(StoragePaths.rootPath + "/verifyimage/2card.jpg").exists());

		click(upload, R.id.navbar_image_right);
		// The right navbar button finishes the upload screen. Its result is handed back to the
		// editor as request 1, after which the editor shows the verified tag and the image.
		assertTrue(upload.isFinishing());
		answer(edit, UploadCardInfoActivity.class, 1, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
		assertEquals(View.VISIBLE, visibility(edit, R.id.center_verifytag));
		Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.center_verifyimage)).getDrawable()).getBitmap();
		// getCreatedFromPath shows the bitmap was decoded from the local copy.
		assertEquals(StoragePaths.rootPath + "/verifyimage/2idcard.jpg", shadowOf(shown).getCreatedFromPath());
	}

	@Test
	public void verificationUploadFailureShowsTheTipAndSlotsLoadTheirOwnUrls() throws Exception {
		signIn("13800000002", "654321");
		UploadCardInfoActivity upload = start(UploadCardInfoActivity.class);
		// The server is stopped before the pick, so the upload fails: the card slot's wrong-tip
		// shows and its preference stays empty.
		server.stop();
		pick(upload, R.id.up_layoutcard, "card.png", 600, 400);
		await(() -> visibility(upload, R.id.up_wrongtipcard) == View.VISIBLE);
		PreferenceHelper preferences = PreferenceHelper.getInstance(upload);
		assertEquals("", preferences.getString("verifyimagecard2"));

		// no local files for uid 1: each slot loads its own document's URL
		signIn();
		preferences.put("verifyimageidcard1", "http://127.0.0.1:9/idcard.jpg");
		preferences.put("verifyimagecard1", "http://127.0.0.1:9/card.jpg");
		ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to nothing
		CenterEditActivity edit = start(CenterEditActivity.class);
		ImageLoader loader = ImageLoader.getInstance();
		// Each view's loading URI matches its own preference key, so each slot loads its own
		// document.
		assertTrue(loader.getLoadingUriForView((ImageView) edit.findViewById(R.id.center_verifyimage)).startsWith("http://127.0.0.1:9/idcard.jpg"));
		assertTrue(loader.getLoadingUriForView((ImageView) edit.findViewById(R.id.center_verifyimage_card)).startsWith("http://127.0.0.1:9/card.jpg"));
	}

	@Test
	public void cardTakesANewCityOnceAndIsStored() throws Exception {
		signIn();
		MyCardEditActivity card = start(MyCardEditActivity.class);
		type(card, R.id.editcard_qq, "10001");
		type(card, R.id.editcard_weixin, "wx_broker");
		type(card, R.id.editcard_company, "店长");
		type(card, R.id.editcard_myself, "十年经验");

		click(card, R.id.editcard_layout);
		// Picking the same city keeps the circle 望京, as on the profile editor.
		answer(card, CenterCityActivity.class, 0, Activity.RESULT_OK, city("北京", 1));
		assertEquals("望京", text(card, R.id.editcard_business));
		click(card, R.id.editcard_area);
		answer(card, CenterCityActivity.class, 0, Activity.RESULT_OK, city("上海", 2));
		assertEquals("全上海", text(card, R.id.editcard_business));
		click(card, R.id.editcard_business);
		// Here the circle picker is request 1. Because the city changed, it is started with
		// ischange true and the new city id. Cancelling it leaves the area and circle unset.
		Intent pick = answer(card, SelectAreaActivity.class, 1, Activity.RESULT_CANCELED, null);
		assertTrue(pick.getBooleanExtra("ischange", false));
		assertEquals(2, pick.getIntExtra("cityid", 0));

		click(card, R.id.navbar_image_right);
		click(card, R.id.navbar_image_right);
		// As on the profile editor, a second tap during the save only shows the busy toast.
		assertEquals("正在保存，稍后重试", toast());
		await(card::isFinishing);
		Map<String, Object> stored = account(1);
		assertEquals("10001", stored.get("qqnum"));
		assertEquals("wx_broker", stored.get("weixin"));
		assertEquals("店长", stored.get("duty"));
		assertEquals("上海", stored.get("residecity"));
		// The new city was kept and no circle was picked, so both ids go up as 0.
		assertEquals(0L, stored.get("areaid"));
		assertEquals(0L, stored.get("businessid"));
		// The self-introduction is kept in preferences under "declaration".
		assertEquals("十年经验", PreferenceHelper.getInstance(card).getString("declaration"));
	}

	@Test
	public void shopDetailsNeedANameAndAreStored() throws Exception {
		signIn();
		BusinessEditActivity shop = start(BusinessEditActivity.class);
		// The name field starts with the stored real name.
		assertEquals("张经纪", text(shop, R.id.et_businessname));
		type(shop, R.id.et_businessname, "");
		click(shop, R.id.navbar_image_right);
		assertEquals("抱歉，姓名不能为空", toast());
		// A refused name sends nothing: the server still has no declaration.
		assertNull(account(1).get("declaration"));

		type(shop, R.id.et_businessname, "张三");
		type(shop, R.id.et_businessdeclaration, "专注望京");
		click(shop, R.id.navbar_image_right);
		await(shop::isFinishing);
		// A successful save returns RESULT_OK and updates the signed-in user too.
		assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
		assertEquals("张三", account(1).get("realname"));
		assertEquals("专注望京", User.currentUser().declaration);
	}

	@Test
	public void hubShowsTheUserKeepsThePickedBackgroundAndOpensItsPages() throws Exception {
		signIn();
		ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
		PersonalCenterActivity hub = controller.get();
		assertEquals("张经纪", text(hub, R.id.center_name));

		click(hub, R.id.center_row_help);
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		assertEquals("使用帮助", text(help, R.id.navbar_title));
		// The help page is served by the running server under /help.html.
		assertEquals(server.url() + "/help.html", shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl());
		click(hub, R.id.center_row_more2);
		Intent more = shadowOf(hub).getNextStartedActivity();
		assertEquals(MoreFragmentActivity.class.getName(), more.getComponent().getClassName());
		// The second "more" row opens MoreFragmentActivity on page index 2.
		assertEquals(2, more.getIntExtra("posmore", -1));
		click(hub, R.id.center_row_trade);
		assertEquals(MyTradeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		click(hub, R.id.center_row_background);
		Intent pick = shadowOf(hub).peekNextStartedActivityForResult().intent;
		// The background picker is started with the current index, 0, and marks that choice as
		// visible.
		assertEquals(0, pick.getIntExtra("position", -1));
		CenterBackgroundActivity screen = Robolectric.buildActivity(CenterBackgroundActivity.class, pick).setup().get();
		assertEquals(View.VISIBLE, visibility(screen, R.id.iv_back01));
		// The third background is index 2. Choosing it finishes the picker, whose result goes back
		// to the hub as request 1.
		click(screen, R.id.background03);
		assertTrue(screen.isFinishing());
		answer(hub, CenterBackgroundActivity.class, 1, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

		// The hub stores the index and repaints its background to that colour.
		assertEquals(2, PreferenceHelper.getInstance(hub).getInt("centerbackground", 0));
		assertEquals(0xFFE8A33D, ((ColorDrawable) hub.findViewById(R.id.center_background).getBackground()).getColor());

		// a recreated hub holds one centre, not two
		controller.recreate();
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.personal_center_frame)).getChildCount());

		// With name "activity", HelpActivity takes the given URL, sets its own title and appends
		// uid and id to the query.
		Intent start = new Intent().putExtra("name", "activity").putExtra("url", "http://127.0.0.1/draw?");
		help = Robolectric.buildActivity(HelpActivity.class, start).setup().get();
		assertEquals("房豆抽奖", text(help, R.id.navbar_title));
		assertEquals("http://127.0.0.1/draw?uid=1&id=7f3a9c21",
				shadowOf((WebView) help.findViewById(R.id.help_webview)).getLastLoadedUrl());

		InstructionsActivity instructions = start(InstructionsActivity.class);
		WebView web = (WebView) instructions.findViewById(R.id.instruct_web);
		String page = shadowOf(web).getLastLoadedUrl();
		// The page is loaded from ApiClient's server, which the test also fetches over the
		// network. Calling onPageFinished by hand is what hides the progress bar.
		assertEquals(com.bravezo.shoufangbao.network.ApiClient.getServer() + "/faq/know.html", page);
		assertTrue(new String(new URL(page).openStream().readAllBytes(), "UTF-8").contains("使用须知"));
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertEquals(View.GONE, visibility(instructions, R.id.instruct_pb));
		click(instructions, R.id.instruct_left);
		assertTrue(instructions.isFinishing());

		String[] titles = { "更多（一）", "更多（二）", "更多（三）", "更多（四）" };
		// posmore 0 to 3 each show their page title. 4 is past the pages and leaves the frame
		// empty.
		for (int i = 0; i < 5; i++) {
			ViewGroup frame = (ViewGroup) Robolectric.buildActivity(MoreFragmentActivity.class, new Intent().putExtra("posmore", i))
					.setup().get().findViewById(R.id.content_more_frame);
			if (i < 4) {
				assertEquals(titles[i], ((TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0)).getText().toString());
			} else {
				assertEquals(0, frame.getChildCount());
			}
		}
		// The message centre stays open once started.
		assertFalse(start(MessageCenterActivity.class).isFinishing());
	}

	private static String[] scores(NewTaskActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.newtask_listivew);
		String[] scores = new String[list.getAdapter().getCount()];
		for (int i = 0; i < scores.length; i++) {
			// Reads each task row's score text, in list order.
			scores[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.newtask_item_score)).getText().toString();
		}
		return scores;
	}

	@Test
	public void theCroppedCameraPhotoGoesUpAndBecomesTheIconUrl() throws Exception {
		signIn();
		UpHeadActivity head = start(UpHeadActivity.class);
		click(head, R.id.button1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Dialog item 1 asks for a picked image with ACTION_GET_CONTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(head).getNextStartedActivityForResult().intent.getAction());
		// the camera's answer instead (it cannot start under Robolectric: no media store)
		shadowOf(head).callOnActivityResult(101, Activity.RESULT_OK, null);
		// The camera's answer leads on to a crop request. The test replies with a 300×300 bitmap
		// in "data", and the screen writes it to the crop intent's data path.
		Intent crop = shadowOf(head).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(head).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

		// The upload runs on another thread. The icon URL is set only after it succeeds.
		await(() -> !User.currentUser().iconurl.isEmpty());
		String url = User.currentUser().iconurl;
		assertTrue(url.startsWith(server.url() + "/files/avatar"));
		assertEquals(url, account(1).get("iconurl"));
		byte[] cropped = Files.readAllBytes(new File(crop.getData().getPath()).toPath());
		assertTrue(cropped.length > 0);
		// The server must serve back exactly the bytes written at the crop path.
		assertArrayEquals(cropped, new URL(url).openStream().readAllBytes());

		// a cancelled pick sends nothing up
		shadowOf(head).callOnActivityResult(100, Activity.RESULT_CANCELED, null);
		// The pause gives any upload time to happen. The unchanged URL shows that none did.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(url, User.currentUser().iconurl);
	}

	/** A follow-up added to the customer as the timeline's editor adds it. */
	private static void follow(Custom customer, String content) throws Exception {
		// The customer goes in as the "customdata" extra, and the editor's right navbar button
		// submits the follow-up.
		AddCustomFollowActivity editor = Robolectric.buildActivity(AddCustomFollowActivity.class,
				new Intent().putExtra("customdata", customer)).setup().get();
		type(editor, R.id.sug_text, content);
		click(editor, R.id.navbar_image_right);
		await(editor::isFinishing);
	}

	@Test
	public void tasksPayOnceWhenEachIsDoneOnItsScreen() throws Exception {
		signIn();
		DaoSession session = ShoufangbaoApplication.getDaoSession(ShoufangbaoApplication.getContext());
		for (int i = 0; i < 6; i++) {
			// Six schedules for uid 1, plus one for uid 2 that must not count toward the task.
			session.getScheduleDao().insert(new Schedule(null, -1, 1, "", "看房", "2026-01-0" + (i + 1) + " 10:00", 0L, 1, 0L, 0));
		}
		session.getScheduleDao().insert(new Schedule(null, -1, 2, "", "别人的", "2026-01-01 10:00", 0L, 1, 0L, 0));
		Custom custom = null;
		// Five customers for uid 1. The last one is kept to receive the follow-ups.
		for (int i = 0; i < 5; i++) {
			custom = new Custom();
			custom.setUid(1);
			custom.setCid(1);
			custom.setName("客户" + i);
			session.getCustomDao().insert(custom);
		}
		// Opening the schedule and customer-image screens and saving the shop details each
		// complete their own task.
		Robolectric.buildActivity(ScheduleDetailActivity.class, new Intent().putExtra("calendar", Calendar.getInstance())).setup();
		start(CustomDataImageActivity.class);
		BusinessEditActivity shop = start(BusinessEditActivity.class);
		click(shop, R.id.navbar_image_right);
		await(shop::isFinishing);
		// Four follow-ups leave that task at 4 of 5, which shows as 80% in row 3.
		for (int i = 0; i < 4; i++) {
			follow(custom, "跟进" + i);
		}

		NewTaskActivity tasks = start(NewTaskActivity.class);
		await(() -> scores(tasks)[0].equals("100%"));
		assertArrayEquals(new String[] { "100%", "100%", "100%", "80%", "100%", "100%" }, scores(tasks));
		click(tasks, R.id.newtask_button);
		// Claiming while any task is unfinished is refused, and the credits stay at 100.
		assertEquals("任务未全部完成，完成后再领取", toast());
		assertEquals(100L, account(1).get("extcredits"));

		// A fifth follow-up brings row 3 to 100%.
		follow(custom, "跟进4");
		NewTaskActivity done = start(NewTaskActivity.class);
		await(() -> scores(done)[3].equals("100%"));
		click(done, R.id.newtask_button);
		// The claim pays once and shows a dialog, taking the credits from 100 to 150.
		await(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("150", User.currentUser().extcredits);

		// A second claim only reports that the reward was already taken, and the server stays at
		// 150.
		click(done, R.id.newtask_button);
		await(() -> "奖励已领取".equals(toast()));
		assertEquals(150L, account(1).get("extcredits"));
	}

	@Test
	public void feedbackIsKeptUnderTheUser() throws Exception {
		signIn();
		SugActivity sug = start(SugActivity.class);
		click(sug, R.id.navbar_image_right);
		// An empty submission is refused locally.
		assertEquals("提交内容不能为空", toast());

		type(sug, R.id.sug_text, " 希望增加地图找房 ");
		click(sug, R.id.navbar_image_right);
		await(sug::isFinishing);
		// The content is trimmed before it is stored: the leading and trailing spaces are gone.
		assertEquals("希望增加地图找房", server.first("feedback", "uid", 1).get("content"));
	}
}
