package com.bravezo.shoufangbao;

import static com.bravezo.shoufangbao.CustomersTestSupport.customer;
import static com.bravezo.shoufangbao.CustomersTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bravezo.shoufangbao.greendao.data.MyDemand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import server.StandInServer;

/** Jobs 8-10: matching houses, publishing a demand, SMS templates. */
@RunWith(RobolectricTestRunner.class)
public class CustomersFormsTest {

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
	public void matchDropsChipsAndHidesTheBarAfterTheLast() throws Exception {
		CustomMatchActivity.filterSizeValue = CustomMatchActivity.filterLayoutValue = CustomMatchActivity.filterPriceValue = "1";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomMatchActivity.class).putExtra("cus", customer(1));
		CustomMatchActivity activity = Robolectric.buildActivity(CustomMatchActivity.class, intent).setup().visible().get();
		waitFor(() -> activity.matchedList != null);
		assertEquals(2, activity.listView.getCount());
		activity.listView.getAdapter().getView(0, null, activity.listView).performClick();
		Intent house = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchHouseDetailActivity.class.getName(), house.getComponent().getClassName());
		assertEquals(activity.matchedList.get(0), house.getSerializableExtra("dailynewadd"));
		View bar = activity.findViewById(R.id.filterlayout_cm);

		activity.layoutLayout.performClick();
		waitFor(() -> activity.matchedList.size() == 3);
		activity.sizeLayout.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		activity.priceLayout.performClick();
		assertEquals(View.GONE, bar.getVisibility());
		// No criterion left: every listing of the city but the drafts.
		long offered = server.where("houses", "cityid", 1).stream().filter(h -> !Long.valueOf(0).equals(h.get("state"))).count();
		waitFor(() -> activity.matchedList.size() == offered);
		assertEquals("0", CustomMatchActivity.filterPriceValue);
	}

	private ReleaseRequirementActivity form(MyDemand demand) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseRequirementActivity.class);
		if (demand != null) {
			intent.putExtra("md", demand);
		}
		return Robolectric.buildActivity(ReleaseRequirementActivity.class, intent).setup().get();
	}

	@Test
	public void publishANewDemandWithPickersAndVoice() throws Exception {
		ReleaseRequirementActivity activity = form(null);
		activity.findViewById(R.id.releaserequire_btn_release).performClick();
		assertEquals("请输入需求标题", ShadowToast.getTextOfLatestToast());
		activity.nameEdit.setText("望京找三居");

		activity.houseTypeEdit.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LayoutPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
		assertEquals(1001, picker.requestCode);
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("shi", "3室").putExtra("ting", "2厅"));
		activity.areaEdit.performClick();
		ShadowActivity.IntentForResult area = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelectAreaActivity.class.getName(), area.intent.getComponent().getClassName());
		assertEquals(1002, area.requestCode);
		assertEquals(1, area.intent.getIntExtra("cityid", 0));
		assertFalse(area.intent.getBooleanExtra("ischange", true));
		shadowOf(activity).receiveResult(area.intent, Activity.RESULT_OK,
				new Intent().putExtra("businessname", "国贸").putExtra("areaid", 1).putExtra("businessid", 2));

		activity.findViewById(R.id.voice_content).performClick();
		Bundle heard = new Bundle();
		ArrayList<String> texts = new ArrayList<String>();
		texts.add("近地铁");
		heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
		assertEquals("近地铁", activity.remarkEdit.getText().toString());
		assertEquals(View.VISIBLE, activity.voiceDelete.getVisibility());

		activity.findViewById(R.id.releaserequiretv_villa).performClick();
		activity.findViewById(R.id.releaserequire_rentbtn).performClick();
		activity.findViewById(R.id.releaserequire_btn_release).performClick();
		waitFor(activity::isFinishing);
		Map<String, Object> stored = server.first("demands", "title", "望京找三居");
		assertEquals("3室2厅", stored.get("layout"));
		assertEquals("国贸", stored.get("addr"));
		assertEquals("近地铁", stored.get("remark"));
		assertEquals(2L, stored.get("district"));
		assertEquals(3L, stored.get("btype"));
		assertEquals(2L, stored.get("ttype"));
		assertEquals(1L, stored.get("status"));
	}

	@Test
	public void editADemandWithASizeAndSaveItAsDraft() throws Exception {
		MyDemand demand = new MyDemand();
		demand.setNid(13);
		demand.setCityid(1);
		demand.setAreaid(1);
		demand.setDistrict(1);
		demand.setTitle("草稿需求");
		demand.setSize("80");
		demand.setPrice(300);
		demand.setStatus(0);
		ReleaseRequirementActivity activity = form(demand);
		assertEquals("80", activity.sizeEdit.getText().toString());
		activity.nameEdit.setText("草稿需求二");
		activity.findViewById(R.id.releaserequire_right).performClick();
		ListView items = (ListView) activity.actionSheet.findViewById(R.id.actionsheet_list);
		items.performItemClick(null, 0, 0);
		waitFor(activity::isFinishing);
		assertEquals("草稿需求二", server.first("demands", "id", 13).get("title"));
		assertEquals(0L, server.first("demands", "id", 13).get("status"));

		TestServer.signIn("13800000002", "654321");
		ReleaseRequirementActivity unverified = form(null);
		unverified.nameEdit.setText("未认证");
		unverified.findViewById(R.id.releaserequire_btn_unrelease).performClick();
		assertEquals("发布需求需要进行身份认证，认证后可立获10元现金奖励", ShadowToast.getTextOfLatestToast());
		assertFalse(unverified.isFinishing());
	}

	@Test
	public void templatesAreSeededOnceAddedEditedDeletedAndSent() throws Exception {
		MessageModelActivity activity = Robolectric.buildActivity(MessageModelActivity.class).setup().get();
		assertEquals(2, activity.messages.size());
		activity = Robolectric.buildActivity(MessageModelActivity.class).setup().get();
		assertEquals(2, activity.messages.size());

		activity.findViewById(R.id.navbar_image_right).performClick();
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, activity.messages.size());
		activity.findViewById(R.id.navbar_image_right).performClick();
		add = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(add).getView()).setText("您好，新房源到了");
		add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(3, activity.messages.size());

		ListView list = (ListView) activity.findViewById(R.id.lv_msgmodel);
		list.performItemClick(null, 2, 0);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertEquals("您好，新房源到了", sms.getStringExtra("sms_body"));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(edit).getView()).setText("改过的模版");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("改过的模版", ((com.bravezo.shoufangbao.greendao.data.MessageModel) activity.messages.get(2)).getContent());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(2, activity.messages.size());
	}
}
