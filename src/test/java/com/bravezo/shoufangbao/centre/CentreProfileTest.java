package com.bravezo.shoufangbao.centre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import com.bravezo.shoufangbao.BusinessEditActivity;
import com.bravezo.shoufangbao.CenterCityActivity;
import com.bravezo.shoufangbao.CenterEditActivity;
import com.bravezo.shoufangbao.MyCardEditActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.SelectAreaActivity;
import com.bravezo.shoufangbao.UploadCardInfoActivity;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.util.StoragePaths;
import com.nostra13.universalimageloader.core.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class CentreProfileTest extends CentreTestBase {

	/** Verification images of earlier tests are gone. */
	@Before
	public void removeImages() {
		File[] files = new File(StoragePaths.rootPath, "verifyimage").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	static Intent city(String name, int id) {
		return new Intent().putExtra("city", name).putExtra("cityid", id);
	}

	static Intent circle(int cityId, int areaId, String area, int businessId, String business) {
		return new Intent().putExtra("cityid", cityId).putExtra("areaid", areaId).putExtra("areaname", area)
				.putExtra("businessid", businessId).putExtra("businessname", business);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void coreProfileTakesANewCityAndCircleAndIsStored() throws Exception {
		signIn("13800000001", "123456");
		CenterEditActivity edit = Robolectric.buildActivity(CenterEditActivity.class).setup().get();
		assertEquals(View.VISIBLE, edit.findViewById(R.id.navbar_image_right).getVisibility());
		assertEquals(View.GONE, edit.findViewById(R.id.navbar_verify).getVisibility());
		((EditText) edit.findViewById(R.id.et_centerproject)).setText("浦江花园");
		((EditText) edit.findViewById(R.id.et_centerbankcard)).setText("6222020200001234");
		assertEquals("6222 0202 0000 1234", text(edit, R.id.et_centerbankcard));

		edit.findViewById(R.id.et_centerarea).performClick();
		answer(edit, CenterCityActivity.class, 0, Activity.RESULT_OK, city("上海", 2));
		assertEquals("全上海", text(edit, R.id.et_centerbusiness));
		edit.findViewById(R.id.et_centerbusiness).performClick();
		Intent pick = answer(edit, SelectAreaActivity.class, 2, Activity.RESULT_OK, circle(2, 3, "浦东", 3, "陆家嘴"));
		assertTrue(pick.getBooleanExtra("ischange", false));
		assertEquals(2, pick.getIntExtra("cityid", 0));

		edit.findViewById(R.id.navbar_image_right).performClick();
		edit.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("正在提交，稍后重试", toast());
		await(edit::isFinishing);
		Map<String, Object> stored = account(1);
		assertEquals("上海", stored.get("residecity"));
		assertEquals(3L, stored.get("areaid"));
		assertEquals("陆家嘴", stored.get("businesscircle"));
		assertEquals("浦江花园", stored.get("project"));
		assertEquals("6222 0202 0000 1234", stored.get("cardnum"));
		assertEquals("陆家嘴", PreferenceHelper.getInstance(edit).getString("businesscircle"));
	}

	@Test
	public void coreProfileKeepsTheCityUnlessAnotherIsPickedAndNeedsAName() throws Exception {
		signIn("13800000001", "123456");
		CenterEditActivity edit = Robolectric.buildActivity(CenterEditActivity.class).setup().get();
		((EditText) edit.findViewById(R.id.et_centername)).setText(" ");
		edit.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("抱歉，姓名不能为空", toast());
		((EditText) edit.findViewById(R.id.et_centername)).setText("张经纪");

		// the same city keeps area and circle
		edit.findViewById(R.id.et_centerarea).performClick();
		answer(edit, CenterCityActivity.class, 0, Activity.RESULT_OK, city("北京", 1));
		assertEquals("望京", text(edit, R.id.et_centerbusiness));
		edit.findViewById(R.id.et_centerbusiness).performClick();
		assertFalse(shadowOf(edit).getNextStartedActivityForResult().intent.getBooleanExtra("ischange", true));

		// no city picked (edit2): the user's own city goes up
		CenterEditActivity edit2 = Robolectric.buildActivity(CenterEditActivity.class).setup().get();
		edit2.findViewById(R.id.navbar_image_right).performClick();
		await(edit2::isFinishing);
		assertEquals("北京", account(1).get("residecity"));
		assertEquals(1L, account(1).get("businessid"));
	}

	@Test
	public void cityPickerListsTheServersCitiesByLetter() throws Exception {
		signIn("13800000001", "123456");
		CenterCityActivity picker = Robolectric.buildActivity(CenterCityActivity.class).setup().visible().get();
		ListView list = (ListView) picker.findViewById(R.id.centercity_list);
		await(() -> list.getAdapter() != null);
		String[] names = { "北京", "杭州", "南京", "上海", "深圳", "天津" }; // 广州 is none of the city codes
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.centercity_item_name)).getText().toString());
		}
		assertEquals(3, picker.getPositionForSection('S'));
		assertEquals(-1, picker.getPositionForSection('A'));
		assertEquals('S', picker.getSectionForPosition(4));
		assertEquals(0, picker.getSectionForPosition(names.length));
		// the letter shows above the first city of its section only
		assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.centercity_item_letter).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(4, null, list).findViewById(R.id.centercity_item_letter).getVisibility());
		assertEquals("北京", text(picker, R.id.centercity_hint));

		list.performItemClick(null, 4, 4);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("深圳", shadowOf(picker).getResultIntent().getStringExtra("city"));
		assertEquals(289, shadowOf(picker).getResultIntent().getIntExtra("cityid", 0));
	}

	private static void png(File file, int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Taps the slot, picks 相册 and returns the image of the given size from the gallery. */
	private static void pick(UploadCardInfoActivity upload, int slot, File image, int width, int height) throws Exception {
		png(image, width, height);
		upload.findViewById(slot).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
		shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
	}

	@Test
	public void verificationImagesGoUpAndShowInTheProfile() throws Exception {
		signIn("13800000002", "654321");
		CenterEditActivity edit = Robolectric.buildActivity(CenterEditActivity.class).setup().get();
		assertEquals(View.VISIBLE, edit.findViewById(R.id.navbar_verify).getVisibility());
		assertEquals(View.GONE, edit.findViewById(R.id.navbar_image_right).getVisibility());
		edit.findViewById(R.id.navbar_verify).performClick();
		Intent start = shadowOf(edit).peekNextStartedActivityForResult().intent;
		UploadCardInfoActivity upload = Robolectric.buildActivity(UploadCardInfoActivity.class, start).setup().get();
		PreferenceHelper preferences = PreferenceHelper.getInstance(upload);

		File dir = new File(StoragePaths.TEMP_DIR);
		dir.mkdirs();
		pick(upload, R.id.up_layoutidcard, new File(dir, "id.png"), 400, 500);
		await(() -> !preferences.getString("verifyimageidcard2").isEmpty());
		assertEquals(View.VISIBLE, upload.findViewById(R.id.up_verifyidcard).getVisibility());
		assertEquals(View.GONE, upload.findViewById(R.id.up_progresslayoutidcard).getVisibility());
		assertTrue(new File(StoragePaths.rootPath + "/verifyimage/2idcard.jpg").exists());

		pick(upload, R.id.up_layoutcard, new File(dir, "small.png"), 250, 350);
		assertEquals("图片尺寸太小", toast());
		assertEquals("", preferences.getString("verifyimagecard2"));
		assertFalse(new File(StoragePaths.rootPath + "/verifyimage/2card.jpg").exists());

		upload.findViewById(R.id.navbar_image_right).performClick();
		assertTrue(upload.isFinishing());
		answer(edit, UploadCardInfoActivity.class, 1, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
		assertEquals(View.VISIBLE, edit.findViewById(R.id.center_verifytag).getVisibility());
		Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.center_verifyimage)).getDrawable()).getBitmap();
		assertEquals(StoragePaths.rootPath + "/verifyimage/2idcard.jpg", shadowOf(shown).getCreatedFromPath());
	}

	@Test
	public void verificationUploadFailureShowsTheTipAndSlotsLoadTheirOwnUrls() throws Exception {
		signIn("13800000002", "654321");
		UploadCardInfoActivity upload = Robolectric.buildActivity(UploadCardInfoActivity.class).setup().get();
		server.stop();
		File dir = new File(StoragePaths.TEMP_DIR);
		dir.mkdirs();
		pick(upload, R.id.up_layoutcard, new File(dir, "card.png"), 600, 400);
		await(() -> upload.findViewById(R.id.up_wrongtipcard).getVisibility() == View.VISIBLE);
		assertEquals("", PreferenceHelper.getInstance(upload).getString("verifyimagecard2"));

		// no local files for uid 1: each slot loads its own document's URL
		signIn("13800000001", "123456");
		PreferenceHelper.getInstance(upload).put("verifyimageidcard1", "http://127.0.0.1:9/idcard.jpg");
		PreferenceHelper.getInstance(upload).put("verifyimagecard1", "http://127.0.0.1:9/card.jpg");
		ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to nothing
		CenterEditActivity edit = Robolectric.buildActivity(CenterEditActivity.class).setup().get();
		ImageLoader loader = ImageLoader.getInstance();
		assertTrue(loader.getLoadingUriForView((ImageView) edit.findViewById(R.id.center_verifyimage)).startsWith("http://127.0.0.1:9/idcard.jpg"));
		assertTrue(loader.getLoadingUriForView((ImageView) edit.findViewById(R.id.center_verifyimage_card)).startsWith("http://127.0.0.1:9/card.jpg"));
	}

	@Test
	public void cardTakesANewCityOnceAndIsStored() throws Exception {
		signIn("13800000001", "123456");
		MyCardEditActivity card = Robolectric.buildActivity(MyCardEditActivity.class).setup().get();
		((EditText) card.findViewById(R.id.editcard_qq)).setText("10001");
		((EditText) card.findViewById(R.id.editcard_weixin)).setText("wx_broker");
		((EditText) card.findViewById(R.id.editcard_company)).setText("店长");
		((EditText) card.findViewById(R.id.editcard_myself)).setText("十年经验");

		card.findViewById(R.id.editcard_layout).performClick();
		answer(card, CenterCityActivity.class, 0, Activity.RESULT_OK, city("北京", 1));
		assertEquals("望京", text(card, R.id.editcard_business));
		card.findViewById(R.id.editcard_area).performClick();
		answer(card, CenterCityActivity.class, 0, Activity.RESULT_OK, city("上海", 2));
		assertEquals("全上海", text(card, R.id.editcard_business));
		card.findViewById(R.id.editcard_business).performClick();
		Intent pick = answer(card, SelectAreaActivity.class, 1, Activity.RESULT_CANCELED, null);
		assertTrue(pick.getBooleanExtra("ischange", false));
		assertEquals(2, pick.getIntExtra("cityid", 0));

		card.findViewById(R.id.navbar_image_right).performClick();
		card.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("正在保存，稍后重试", toast());
		await(card::isFinishing);
		Map<String, Object> stored = account(1);
		assertEquals("10001", stored.get("qqnum"));
		assertEquals("wx_broker", stored.get("weixin"));
		assertEquals("店长", stored.get("duty"));
		assertEquals("上海", stored.get("residecity"));
		assertEquals(0L, stored.get("areaid"));
		assertEquals(0L, stored.get("businessid"));
		assertEquals("十年经验", PreferenceHelper.getInstance(card).getString("declaration"));
	}

	@Test
	public void shopDetailsNeedANameAndAreStored() throws Exception {
		signIn("13800000001", "123456");
		BusinessEditActivity shop = Robolectric.buildActivity(BusinessEditActivity.class).setup().get();
		assertEquals("张经纪", text(shop, R.id.et_businessname));
		((EditText) shop.findViewById(R.id.et_businessname)).setText("");
		shop.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("抱歉，姓名不能为空", toast());
		assertNull(account(1).get("declaration"));

		((EditText) shop.findViewById(R.id.et_businessname)).setText("张三");
		((EditText) shop.findViewById(R.id.et_businessdeclaration)).setText("专注望京");
		shop.findViewById(R.id.navbar_image_right).performClick();
		await(shop::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
		assertEquals("张三", account(1).get("realname"));
		assertEquals("专注望京", User.currentUser().declaration);
	}
}
