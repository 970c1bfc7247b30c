package com.bravezo.shoufangbao.centre;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.bravezo.shoufangbao.NewTaskActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.ShoufangbaoApplication;
import com.bravezo.shoufangbao.SugActivity;
import com.bravezo.shoufangbao.UpHeadActivity;
import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.Schedule;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class CentreTasksTest extends CentreTestBase {

	private static byte[] served(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		byte[] bytes = in.readAllBytes();
		in.close();
		return bytes;
	}

	@Test
	public void avatarFromTheGalleryBecomesTheIconUrl() throws Exception {
		signIn("13800000001", "123456");
		UpHeadActivity head = Robolectric.buildActivity(UpHeadActivity.class).setup().get();
		head.findViewById(R.id.button1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File tempFile = new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(tempFile.toPath(), new byte[] { 1, 2, 3, 4 }); // the picker crops into the avatar's file
		shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent());

		await(() -> !User.currentUser().iconurl.isEmpty());
		String url = User.currentUser().iconurl;
		assertTrue(url.startsWith(server.url() + "/files/avatar"));
		assertEquals(url, account(1).get("iconurl"));
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, served(url));
	}

	@Test
	public void theCroppedCameraPhotoIsWhatGoesUp() throws Exception {
		signIn("13800000001", "123456");
		UpHeadActivity head = Robolectric.buildActivity(UpHeadActivity.class).setup().get();
		// the camera's answer (it cannot start under Robolectric: no media store)
		shadowOf(head).callOnActivityResult(101, Activity.RESULT_OK, null);
		Intent crop = shadowOf(head).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(head).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

		await(() -> !User.currentUser().iconurl.isEmpty());
		byte[] cropped = Files.readAllBytes(new File(crop.getData().getPath()).toPath());
		assertTrue(cropped.length > 0);
		assertArrayEquals(cropped, served(User.currentUser().iconurl));
	}

	private static String[] scores(NewTaskActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.newtask_listivew);
		String[] scores = new String[list.getAdapter().getCount()];
		for (int i = 0; i < scores.length; i++) {
			scores[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.newtask_item_score)).getText().toString();
		}
		return scores;
	}

	@Test
	public void tasksPayOnceWhenAllAreDone() throws Exception {
		signIn("13800000001", "123456");
		DaoSession session = ShoufangbaoApplication.getDaoSession(ShoufangbaoApplication.getContext());
		for (int i = 0; i < 6; i++) {
			session.getScheduleDao().insert(new Schedule(null, -1, 1, "", "看房", "2026-01-0" + (i + 1) + " 10:00", 0L, 1, 0L, 0));
		}
		session.getScheduleDao().insert(new Schedule(null, -1, 2, "", "别人的", "2026-01-01 10:00", 0L, 1, 0L, 0));
		for (int i = 0; i < 5; i++) {
			Custom custom = new Custom();
			custom.setUid(1);
			custom.setName("客户" + i);
			session.getCustomDao().insert(custom);
		}
		PreferenceHelper preferences = PreferenceHelper.getInstance(ShoufangbaoApplication.getContext());
		for (String key : new String[] { "task_checksch", "task_cuschart", "task_addbusiness" }) {
			preferences.put(key, 1);
		}
		preferences.put("task_addcusfollow", 4);

		NewTaskActivity tasks = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
		await(() -> scores(tasks)[0].equals("100%"));
		assertArrayEquals(new String[] { "100%", "100%", "100%", "80%", "100%", "100%" }, scores(tasks));
		tasks.findViewById(R.id.newtask_button).performClick();
		assertEquals("任务未全部完成，完成后再领取", toast());
		assertEquals(100L, account(1).get("extcredits"));

		preferences.put("task_addcusfollow", 5);
		NewTaskActivity done = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
		await(() -> scores(done)[3].equals("100%"));
		done.findViewById(R.id.newtask_button).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("150", User.currentUser().extcredits);

		done.findViewById(R.id.newtask_button).performClick();
		await(() -> "奖励已领取".equals(toast()));
		assertEquals("奖励已领取", toast());
		assertEquals(150L, account(1).get("extcredits"));
	}

	@Test
	public void feedbackIsKeptUnderTheUser() throws Exception {
		signIn("13800000001", "123456");
		SugActivity sug = Robolectric.buildActivity(SugActivity.class).setup().get();
		sug.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("提交内容不能为空", toast());

		((EditText) sug.findViewById(R.id.sug_text)).setText(" 希望增加地图找房 ");
		User.currentUser().idkey = "00000000";
		sug.findViewById(R.id.navbar_image_right).performClick();
		await(() -> "请先登录".equals(toast()));
		assertEquals("请先登录", toast());
		assertFalse(sug.isFinishing());

		User.currentUser().idkey = "7f3a9c21";
		sug.findViewById(R.id.navbar_image_right).performClick();
		await(sug::isFinishing);
		List<Map<String, Object>> kept = server.where("feedback", "uid", 1);
		assertEquals(1, kept.size());
		assertEquals("希望增加地图找房", kept.get(0).get("content"));
	}
}
