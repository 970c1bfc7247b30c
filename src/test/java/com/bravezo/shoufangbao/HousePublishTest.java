/*
 * Robolectric tests for entering listings on the entry form, editing one's own listings from the
 * release screen, quick drafts from the image screen, the photo size rules and picking a video.
 * Tests fill views, answer the pickers with `ShadowActivity.receiveResult`, and check rows in the
 * fake server's "houses" table. Which account is signed in through TestServer decides the
 * verification toasts. `started` dismisses the mobile-data warning so the forms can be used.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.bravezo.shoufangbao.greendao.data.MyEntryHouse;
import com.bravezo.shoufangbao.network.ApiClient;

/** Publishing, managing one's listings, the quick draft, a video, their rules. */
@RunWith(RobolectricTestRunner.class)
public class HousePublishTest extends HouseTestBase {

	/**
	 * Dismisses the latest alert only if it is still showing, which clears the mobile-data warning
	 * a form raises on start.
	 */
	private static <T extends Activity> T started(Class<T> type, Intent start) {
		T activity = Robolectric.buildActivity(type, start).setup().visible().get();
		AlertDialog wifi = ShadowAlertDialog.getLatestAlertDialog();
		if (wifi != null && wifi.isShowing()) {
			wifi.dismiss();
		}
		return activity;
	}

	private static EntryHouseSourceActivity form() {
		return started(EntryHouseSourceActivity.class, new Intent(RuntimeEnvironment.getApplication(), EntryHouseSourceActivity.class));
	}

	/**
	 * Relies on new houses being appended to the end of the table; it throws on an empty table.
	 */
	private Map<String, Object> newest() {
		List<Map<String, Object>> houses = server.table("houses");
		return houses.get(houses.size() - 1);
	}

	@Test
	public void aFilledFormIsPublishedWithItsPickedTypesAreaAndPhoto() throws Exception {
		final EntryHouseSourceActivity activity = form();
		// These three taps are stored as btype 3, ttype 2 and htype 2.
		activity.findViewById(R.id.entrytv_villa).performClick();
		activity.findViewById(R.id.entryhouse_rentbtn).performClick();
		activity.findViewById(R.id.entry_radioused).performClick();
		activity.titleEdit.setText("望京新录别墅");
		activity.priceEdit.setText("30000");
		activity.sizeEdit.setText("260");

		ShadowActivity shadow = shadowOf(activity);
		activity.layoutEdit.performClick();
		ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		assertEquals(1001, picker.requestCode);
		// The room and hall picks are joined into "5室3厅".
		shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("shi", "5室").putExtra("ting", "3厅"));
		activity.areaEdit.performClick();
		picker = shadow.getNextStartedActivityForResult();
		assertEquals(SelectAreaActivity.class.getName(), picker.intent.getComponent().getClassName());
		// The area picker is given city 1. Of its answer, `businessid` (4), not `areaid` (2),
		// becomes the stored aid.
		assertEquals(1, picker.intent.getIntExtra("cityid", 0));
		shadow.receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra("businessname", "中关村").putExtra("areaid", 2).putExtra("businessid", 4));

		pickPhoto(activity, (GridView) activity.findViewById(R.id.entryhouse_grid), image("villa.jpg", 800, 600));
		// Posting waits until the upload has given the photo a url, which is then stored as the
		// listing's url.
		waitFor(() -> ((PhotoItem) activity.photoItems.get(0)).url.length() > 0);

		activity.findViewById(R.id.entry_btn_release).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		Map<String, Object> stored = newest();
		assertEquals("望京新录别墅", stored.get("title"));
		// Release stores state 1, whereas both kinds of draft below store state 0.
		assertEquals(1L, stored.get("state"));
		assertEquals(3L, stored.get("btype"));
		assertEquals(2L, stored.get("ttype"));
		assertEquals(2L, stored.get("htype"));
		assertEquals("5室3厅", stored.get("layout"));
		assertEquals(4L, stored.get("aid"));
		assertEquals(((PhotoItem) activity.photoItems.get(0)).url, stored.get("url"));
	}

	@Test
	public void anEditedListingKeepsItsTypeAndDraftsAreSavedFromTheSheet() throws Exception {
		final MyReleaseActivity mine = Robolectric.buildActivity(MyReleaseActivity.class).setup().visible().get();
		final ListView published = (ListView) mine.publishedFragment.getView().findViewById(R.id.houselist_list);
		waitFor(() -> published.getCount() == 2);
		// Position 1 in the published list is 104, whose MyEntryHouse goes to the form as "eh".
		published.performItemClick(published.getChildAt(1), 1, 1); // 104, a 别墅
		Intent edit = shadowOf(mine).getNextStartedActivity();
		assertEquals("望京独栋别墅", ((MyEntryHouse) edit.getSerializableExtra("eh")).getTitle());

		final EntryHouseSourceActivity activity = started(EntryHouseSourceActivity.class, edit);
		activity.findViewById(R.id.entryhouse_right).performClick();
		assertTrue(activity.actionSheet.isShowing());
		ListView items = (ListView) activity.actionSheet.findViewById(R.id.actionsheet_list);
		// The sheet's first item saves the listing as a draft (state 0) while keeping its btype of
		// 3.
		items.performItemClick(items.getChildAt(0), 0, 0);
		waitFor(() -> activity.isFinishing());
		Map<String, Object> stored = server.first("houses", "id", 104L);
		assertEquals(0L, stored.get("state"));
		assertEquals(3L, stored.get("btype"));
		MyEntryHouse noPhotos = (MyEntryHouse) edit.getSerializableExtra("eh");
		noPhotos.setUrl(null);
		// A listing whose url is null opens with no photo items. The same intent is reused with
		// the changed extra.
		assertEquals(0, started(EntryHouseSourceActivity.class, edit.putExtra("eh", noPhotos)).photoItems.size());

		mine.findViewById(R.id.myrelease_bright).performClick();
		waitFor(() -> mine.draftFragment.getView() != null
				&& ((ListView) mine.draftFragment.getView().findViewById(R.id.houselist_list)).getCount() == 2);

		// A direct save of listing 102 by a user who does not own it must fail with code 4, and
		// the title stays as it was. The AssertionError in the try block is not an ApiException,
		// so it escapes and fails the test.
		Map<String, String> form = new HashMap<String, String>();
		form.put("uid", "1");
		form.put("idkey", "7f3a9c21");
		form.put("id", "102");
		form.put("state", "1");
		form.put("title", "不是我的");
		try {
			ApiClient.post("house_save", form);
			throw new AssertionError("saved another's listing");
		} catch (ApiClient.ApiException e) {
			assertEquals(4, e.code);
		}
		assertEquals("国贸精装两居", server.first("houses", "id", 102L).get("title"));
	}

	@Test
	public void onlyAVerifiedBrokerWithACompleteFormSends() throws Exception {
		int before = server.table("houses").size();
		TestServer.signIn("13800000031", "313131");
		EntryHouseSourceActivity activity = form();
		// An unregistered account is warned as soon as the form opens, while an unverified one is
		// warned both on opening and on release.
		assertEquals("发布房源需要注册并进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());

		TestServer.signIn("13800000002", "654321");
		activity = form();
		assertEquals("发布房源需要进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());
		activity.titleEdit.setText("标题");
		activity.priceEdit.setText("100");
		// The toast is cleared so that the assertion after the tap proves a new toast was shown.
		ShadowToast.reset();
		activity.findViewById(R.id.entry_btn_release).performClick();
		assertEquals("发布房源需要进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());

		TestServer.signIn("13800000001", "123456");
		ShadowToast.reset();
		activity = form();
		assertNull(ShadowToast.getLatestToast());
		activity.findViewById(R.id.entry_btn_release).performClick();
		// For a verified broker the checks run in order: title, then price, then any photo still
		// uploading. Both send buttons run them.
		assertEquals("请输入房源标题", ShadowToast.getTextOfLatestToast());
		activity.titleEdit.setText("标题");
		activity.findViewById(R.id.entry_btn_unrelease).performClick();
		assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
		activity.priceEdit.setText("100");
		PhotoItem uploading = new PhotoItem(activity);
		// Type 1 with an empty url is how a photo that is still uploading looks.
		uploading.type = 1;
		uploading.url = "";
		activity.photoItems.add(uploading);
		activity.findViewById(R.id.entry_btn_unrelease).performClick();
		assertEquals("图片还在上传，请稍候", ShadowToast.getTextOfLatestToast());
		waitFor(() -> true);
		assertEquals(before, server.table("houses").size());
	}

	@Test
	public void smallPhotosAreRefusedWidePhotosScaledPngKept() throws Exception {
		final EntryHouseSourceActivity activity = form();
		GridView grid = (GridView) activity.findViewById(R.id.entryhouse_grid);
		// 399×299 is refused, while 500×200 is taken at its own width.
		pickPhoto(activity, grid, image("small.jpg", 399, 299));
		assertEquals("图片尺寸太小", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.photoItems.size());

		pickPhoto(activity, grid, image("flat.jpg", 500, 200));
		pickPhoto(activity, grid, image("wide.png", 2160, 400));
		assertEquals(2, activity.photoItems.size());
		PhotoItem flat = (PhotoItem) activity.photoItems.get(0);
		PhotoItem wide = (PhotoItem) activity.photoItems.get(1);
		assertEquals(500, flat.bitmap.getWidth());
		// The 2160-wide picture is scaled down to 1080, and the PNG keeps its extension and the
		// PNG signature. The JPEG starts with the JPEG marker FF D8.
		assertEquals(1080, wide.bitmap.getWidth());
		assertTrue(wide.path.endsWith(".png"));
		byte[] png = Files.readAllBytes(new File(wide.path).toPath());
		assertEquals('P', png[1]);
		byte[] jpeg = Files.readAllBytes(new File(flat.path).toPath());
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		waitFor(() -> wide.url.length() > 0 && flat.url.length() > 0);
	}

	@Test
	public void theMobileDataWarningShowsOnceAndItsBackCloses() throws Exception {
		EntryHouseSourceActivity first = Robolectric.buildActivity(EntryHouseSourceActivity.class).setup().get();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(warning);
		// Declining the warning finishes the screen.
		warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		assertTrue(first.isFinishing());

		Robolectric.buildActivity(EntryHouseSourceActivity.class).setup();
		Robolectric.buildActivity(UpHouseImageActivity.class).setup();
		// Neither screen opened afterwards raises a new warning, so the latest dialog is still the
		// first one.
		assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void photosAndATitleAreSavedAsADraftInTheUsersArea() throws Exception {
		final UpHouseImageActivity activity = started(UpHouseImageActivity.class, null);
		// With an empty title, saving stops at the title toast.
		activity.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("请输入房源标题", ShadowToast.getTextOfLatestToast());

		pickPhoto(activity, (GridView) activity.findViewById(R.id.uphouseimage_grid), image("room.jpg", 640, 480));
		final HouseImageItem item = (HouseImageItem) activity.imageItems.get(0);
		activity.titleEdit.setText("随手拍的两居");
		HouseImageItem uploading = new HouseImageItem(activity);
		// Status 1 marks an image still uploading, and status 2 marks an uploaded one.
		uploading.status = 1;
		activity.imageItems.add(uploading);
		activity.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("图片还在上传，请稍候", ShadowToast.getTextOfLatestToast());
		activity.imageItems.remove(uploading);
		waitFor(() -> item.status == 2);
		activity.introEdit.setText("朝南");
		activity.findViewById(R.id.navbar_image_right).performClick();
		waitFor(() -> activity.isFinishing());

		// The draft is stored at state 0 for user 1 with that user's area as aid and addr, and
		// with the image's remotePath as its url.
		Map<String, Object> draft = newest();
		assertEquals("随手拍的两居", draft.get("title"));
		assertEquals("朝南", draft.get("details"));
		assertEquals(0L, draft.get("state"));
		assertEquals(1L, draft.get("uid"));
		assertEquals(1L, draft.get("aid"));
		assertEquals("望京", draft.get("addr"));
		assertEquals(item.remotePath, draft.get("url"));
	}

	/** The media store's videos table, as a device would answer it. */
	public static class Videos extends SearchRecentSuggestionsProvider {
		public Videos() {
			setupSuggestions(MediaStore.AUTHORITY, DATABASE_MODE_QUERIES);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { 7, "看房" });
			cursor.addRow(new Object[] { 9, "小区" });
			return cursor;
		}
	}

	@Test
	public void aTappedVideoGoesBackAsItsUri() {
		Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
		ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().visible().get();
		GridView grid = (GridView) activity.findViewById(R.id.imagegrid_grid);
		assertEquals(2, grid.getCount());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// Tapping position 1 returns the external video URI with id 9 appended, and the picker
		// finishes with RESULT_OK.
		assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "9"), shadowOf(activity).getResultIntent().getData());
	}
}
