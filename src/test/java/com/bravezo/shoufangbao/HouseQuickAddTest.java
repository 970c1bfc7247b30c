package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The quick listing saved as a draft (job 10) and picking a video (job 11). */
@RunWith(RobolectricTestRunner.class)
public class HouseQuickAddTest extends HouseTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void photosAndATitleAreSavedAsADraftInTheUsersArea() throws Exception {
		TestServer.signIn("13800000001", "123456");
		final UpHouseImageActivity activity = Robolectric.buildActivity(UpHouseImageActivity.class).setup().visible().get();
		AlertDialog wifi = ShadowAlertDialog.getLatestAlertDialog();
		wifi.dismiss();
		activity.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("请输入房源标题", ShadowToast.getTextOfLatestToast());

		File photo = folder.newFile("room.jpg");
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		HousePublishTest.pickPhoto(activity, (GridView) activity.findViewById(R.id.uphouseimage_grid), photo);
		final HouseImageItem item = (HouseImageItem) activity.imageItems.get(0);
		activity.titleEdit.setText("随手拍的两居");
		HouseImageItem uploading = new HouseImageItem(activity);
		uploading.status = 1;
		activity.imageItems.add(uploading);
		activity.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("图片还在上传，请稍候", ShadowToast.getTextOfLatestToast());
		activity.imageItems.remove(uploading);
		waitFor(() -> item.status == 2);
		activity.introEdit.setText("朝南");
		activity.findViewById(R.id.navbar_image_right).performClick();
		waitFor(() -> activity.isFinishing());

		List<Map<String, Object>> houses = server.table("houses");
		Map<String, Object> draft = houses.get(houses.size() - 1);
		assertEquals("随手拍的两居", draft.get("title"));
		assertEquals("朝南", draft.get("details"));
		assertEquals(0L, draft.get("state"));
		assertEquals(1L, draft.get("uid"));
		assertEquals(1L, draft.get("aid"));
		assertEquals("望京", draft.get("addr"));
		assertEquals(item.remotePath, draft.get("url"));
	}

	/** The media store's videos table, as a device would answer it. */
	public static class Videos extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { 7, "/sdcard/DCIM/a.mp4", "看房", 30000, 1024 });
			cursor.addRow(new Object[] { 9, "/sdcard/DCIM/b.mp4", "小区", 15000, 2048 });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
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
		assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "9"), shadowOf(activity).getResultIntent().getData());
	}
}
