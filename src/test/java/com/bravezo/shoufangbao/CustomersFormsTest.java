/*
 * Tests three customer forms: matching houses to a customer, publishing or editing a demand, and
 * SMS templates. Pickers and voice input are not run as screens. Their answers are fed back
 * through the shadow activity's receiveResult and the latest shadow speech recognizer, and dialogs
 * are answered through ShadowAlertDialog. Each test then reads the stored row back from the server
 * to check the values the form sent.
 */
package com.bravezo.shoufangbao;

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

import com.bravezo.shoufangbao.greendao.data.MessageModel;
import com.bravezo.shoufangbao.greendao.data.MyDemand;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Map;

/** Matching houses, publishing a demand, SMS templates. */
public class CustomersFormsTest extends CustomersTestSupport {

	/**
	 * With all three filters on, customer 1 matches 2 houses, and dropping the layout filter
	 * widens that to 3. The filter bar stays visible until the last chip, price, is dropped; after
	 * that, every offered house in the city matches.
	 */
	@Test
	public void matchDropsChipsAndHidesTheBarAfterTheLast() throws Exception {
		// These filters are static fields, so they are set before the activity is built to fix its
		// starting state.
		CustomMatchActivity.filterSizeValue = CustomMatchActivity.filterLayoutValue = CustomMatchActivity.filterPriceValue = "1";
		CustomMatchActivity activity = show(CustomMatchActivity.class, intent(CustomMatchActivity.class).putExtra("cus", customer(1)));
		waitFor(() -> activity.matchedList != null);
		assertEquals(2, activity.listView.getCount());
		// The click goes to the row view from the adapter, not to the ListView. The row's own
		// click listener then starts the house detail with that matched house under "dailynewadd".
		activity.listView.getAdapter().getView(0, null, activity.listView).performClick();
		Intent house = started(activity);
		assertOpens(SearchHouseDetailActivity.class, house);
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
	}

	/**
	 * A null "md" extra opens an empty form for a new demand; a MyDemand fills the form for
	 * editing.
	 */
	private ReleaseRequirementActivity form(MyDemand demand) {
		return Robolectric.buildActivity(ReleaseRequirementActivity.class, intent(ReleaseRequirementActivity.class).putExtra("md", demand)).setup().get();
	}

	/**
	 * An empty title is refused with a toast before anything is sent. The layout picker's shi and
	 * ting are joined, so "3室" and "2厅" become "3室2厅". The area picker is asked for city 1 without
	 * changing city, and its business name becomes the stored addr.
	 */
	@Test
	public void publishANewDemandWithPickersAndVoice() throws Exception {
		ReleaseRequirementActivity activity = form(null);
		click(activity, R.id.releaserequire_btn_release);
		assertEquals("请输入需求标题", toast());
		activity.nameEdit.setText("望京找三居");

		activity.houseTypeEdit.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertOpens(LayoutPickerActivity.class, picker.intent);
		assertEquals(1001, picker.requestCode);
		// receiveResult delivers the answer through onActivityResult with the request code the
		// picker was started with, here 1001.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("shi", "3室").putExtra("ting", "2厅"));
		activity.areaEdit.performClick();
		ShadowActivity.IntentForResult area = shadowOf(activity).getNextStartedActivityForResult();
		assertOpens(SelectAreaActivity.class, area.intent);
		assertEquals(1002, area.requestCode);
		assertEquals(1, area.intent.getIntExtra("cityid", 0));
		assertFalse(area.intent.getBooleanExtra("ischange", true));
		shadowOf(activity).receiveResult(area.intent, Activity.RESULT_OK,
				new Intent().putExtra("businessname", "国贸").putExtra("areaid", 1).putExtra("businessid", 2));

		click(activity, R.id.voice_content);
		Bundle heard = new Bundle();
		ArrayList<String> texts = new ArrayList<String>();
		texts.add("近地铁");
		heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
		// The first string in the recognizer's results becomes the remark text.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
		assertEquals("近地铁", activity.remarkEdit.getText().toString());

		click(activity, R.id.releaserequiretv_villa);
		click(activity, R.id.releaserequire_rentbtn);
		click(activity, R.id.releaserequire_btn_release);
		waitFor(activity::isFinishing);
		Map<String, Object> stored = server.first("demands", "title", "望京找三居");
		assertEquals("3室2厅", stored.get("layout"));
		assertEquals("国贸", stored.get("addr"));
		assertEquals("近地铁", stored.get("remark"));
		// The stored district is the businessid 2 returned by the area picker, not its areaid 1.
		assertEquals(2L, stored.get("district"));
		assertEquals(3L, stored.get("btype"));
		assertEquals(2L, stored.get("ttype"));
		// Releasing stores status 1, while the draft path in the next test stores 0.
		assertEquals(1L, stored.get("status"));
	}

	/**
	 * A MyDemand with nid 13 opens the form in edit mode with its size filled in. Saving as a
	 * draft from the right-hand action sheet updates row 13 in place rather than adding a row.
	 */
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
		ReleaseRequirementActivity activity = form(demand);
		assertEquals("80", activity.sizeEdit.getText().toString());
		activity.nameEdit.setText("草稿需求二");
		click(activity, R.id.releaserequire_right);
		((ListView) activity.actionSheet.findViewById(R.id.actionsheet_list)).performItemClick(null, 0, 0);
		waitFor(activity::isFinishing);
		assertEquals("草稿需求二", server.first("demands", "id", 13).get("title"));
		assertEquals(0L, server.first("demands", "id", 13).get("status"));

		// Under the unverified second account, the other submit button is refused as well and the
		// form stays open.
		TestServer.signIn("13800000002", "654321");
		ReleaseRequirementActivity unverified = form(null);
		unverified.nameEdit.setText("未认证");
		click(unverified, R.id.releaserequire_btn_unrelease);
		assertEquals("发布需求需要进行身份认证，认证后可立获10元现金奖励", toast());
		assertFalse(unverified.isFinishing());
	}

	/**
	 * The latest alert dialog's custom view must be an EditText. This fills it, presses the
	 * positive button and runs the main looper, so the list change lands before the caller
	 * asserts.
	 */
	private static void answerTemplateDialog(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Two templates are seeded on first open, and opening the screen again must not seed them a
	 * second time.
	 */
	@Test
	public void templatesAreSeededOnceAddedEditedDeletedAndSent() throws Exception {
		MessageModelActivity activity = Robolectric.buildActivity(MessageModelActivity.class).setup().get();
		assertEquals(2, activity.messages.size());
		// A second instance reads the same database, so seeding twice would show 4 rows here.
		activity = Robolectric.buildActivity(MessageModelActivity.class).setup().get();
		assertEquals(2, activity.messages.size());

		click(activity, R.id.navbar_image_right);
		// Empty text is ignored, while non-empty text is appended as row 2.
		answerTemplateDialog("");
		assertEquals(2, activity.messages.size());
		click(activity, R.id.navbar_image_right);
		answerTemplateDialog("您好，新房源到了");
		assertEquals(3, activity.messages.size());

		ListView list = (ListView) activity.findViewById(R.id.lv_msgmodel);
		// Tapping a template opens an SMS composer with no recipient and the template as sms_body.
		list.performItemClick(null, 2, 0);
		Intent sms = started(activity);
		assertEquals("smsto:", sms.getDataString());
		assertEquals("您好，新房源到了", sms.getStringExtra("sms_body"));

		// A long press opens an options dialog. Item 0 edits the template through the same text
		// dialog, in place at row 2.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		answerTemplateDialog("改过的模版");
		assertEquals("改过的模版", ((MessageModel) activity.messages.get(2)).getContent());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// Item 1 deletes, so removing row 0 leaves 2 templates.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(2, activity.messages.size());
	}
}
