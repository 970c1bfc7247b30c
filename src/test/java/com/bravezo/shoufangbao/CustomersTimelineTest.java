/*
 * Tests the customer list, the follow list, a customer's timeline of follow-ups, and editing the
 * customer from that timeline. Editors are started for result and run as separate activities.
 * Their result intents are handed back by calling onActivityResult directly, so followList can be
 * checked after each change. contents() flattens a follow list to one string so order, type and
 * text are compared at once.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.CustomFollow;
import com.bravezo.shoufangbao.greendao.data.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;

/** Customer lists, the timeline, follow-ups and editing a customer. */
public class CustomersTimelineTest extends CustomersTestSupport {

	/**
	 * The adapter is set only once the customer's follows have loaded, so this returns a timeline
	 * ready to inspect.
	 */
	private TimeLineActivity timeline(Custom custom) throws Exception {
		TimeLineActivity activity = show(TimeLineActivity.class, intent(TimeLineActivity.class).putExtra("customdata", custom));
		waitFor(() -> activity.adapter != null);
		return activity;
	}

	/**
	 * Builds a type 1 follow for customer 1; a null id marks one not yet stored.
	 */
	private static CustomFollow follow(Long id, String content, Long createTime) {
		CustomFollow f = new CustomFollow();
		f.setId(id);
		f.setCid(1);
		f.setContent(content);
		f.setCreateTime(createTime);
		f.setType(1);
		return f;
	}

	/**
	 * Each follow becomes type:content|. For example, a type 1 follow with "x" followed by a type
	 * 6 with no content gives "1:x|6:null|".
	 */
	private static String contents(ArrayList list) {
		StringBuilder text = new StringBuilder();
		for (Object o : list) {
			text.append(((CustomFollow) o).getType()).append(':').append(((CustomFollow) o).getContent()).append('|');
		}
		return text.toString();
	}

	@Test
	public void customerListRowOpensTheTimelineAndNoListHasNoRows() {
		ArrayList<Custom> list = new ArrayList<Custom>();
		list.add(customer(1));
		list.add(customer(2));
		CustomLimitActivity activity = show(CustomLimitActivity.class,
				intent(CustomLimitActivity.class).putExtra("customlist", list).putExtra("title", "A类客户"));
		assertEquals("A类客户", text(activity, R.id.navbar_title));
		ListView listView = activity.listView;
		assertEquals(2, listView.getCount());
		// Position 1 with id 1 is the second customer, so the timeline opens with cid 2.
		listView.performItemClick(listView.getChildAt(1), 1, 1);
		Intent next = started(activity);
		assertOpens(TimeLineActivity.class, next);
		assertEquals(Integer.valueOf(2), ((Custom) next.getSerializableExtra("customdata")).getCid());

		// With no "customlist" extra, the list is empty rather than failing.
		CustomLimitActivity empty = Robolectric.buildActivity(CustomLimitActivity.class).setup().get();
		assertEquals(0, empty.listView.getCount());
	}

	/**
	 * Follows given at times 100, 300 and 200 must come out newest first. Each row's name is
	 * looked up from the local customer with that cid, so customer 1 is inserted first.
	 */
	@Test
	public void followListShowsNewestFirstWithCustomerNames() throws Exception {
		customDao().insert(customer(1));
		ArrayList<CustomFollow> follows = new ArrayList<CustomFollow>();
		for (long time : new long[] { 100, 300, 200 }) {
			follows.add(follow(null, "跟进" + time, time));
		}
		CustomFollowLimitActivity activity = show(CustomFollowLimitActivity.class,
				intent(CustomFollowLimitActivity.class).putExtra("customfollowlist", follows));
		waitFor(() -> activity.listView.getCount() == 3);
		assertEquals("1:跟进300|1:跟进200|1:跟进100|", contents(activity.filteredItems));
		assertEquals("王先生", ((TextView) activity.listView.getChildAt(0).findViewById(R.id.customfollow_name)).getText().toString());
	}

	/**
	 * Customer 1 loads three follows, a type 4 entry and one type 6 placeholder with no content.
	 * The timeline is padded to five entries, so a new follow goes on top and pushes the
	 * placeholder out.
	 */
	@Test
	public void timelineLoadsAddsEditsAndDeletesFollows() throws Exception {
		TimeLineActivity activity = timeline(customer(1));
		assertEquals("1:带看望京两居|1:客户考虑中|1:电话沟通，预算三百万|4:添加客户|6:null|", contents(activity.followList));
		click(activity, R.id.timeline_plus);
		AddCustomFollowActivity editor = startedForResult(activity, AddCustomFollowActivity.class, 2);
		// A new follow opens the editor with editmode false. An empty text is refused with a toast
		// and nothing is stored.
		assertFalse(editor.getIntent().getBooleanExtra("editmode", true));
		click(editor, R.id.navbar_image_right);
		assertEquals("请输入跟进内容", toast());
		((EditText) editor.findViewById(R.id.sug_text)).setText("二次带看");
		click(editor, R.id.navbar_image_right);
		Intent result = resultOf(editor);
		CustomFollow stored = (CustomFollow) result.getSerializableExtra("customfollow");
		assertEquals("二次带看", server.first("follows", "id", stored.getCfid()).get("content"));
		// The returned follow's id equals its server cfid, which lets a later edit find and
		// replace the same row.
		assertEquals(Long.valueOf(stored.getCfid()), stored.getId());
		// it goes on top and the surplus placeholder is trimmed
		activity.onActivityResult(2, Activity.RESULT_OK, result);
		assertEquals("1:二次带看|1:带看望京两居|1:客户考虑中|1:电话沟通，预算三百万|4:添加客户|", contents(activity.followList));

		// a stored row opens the editor in edit mode; the tail does not
		ListView list = activity.listView;
		int headers = list.getHeaderViewsCount();
		// After the insert, index 4 is the type 4 entry, which opens no editor. Index 1 is a
		// stored follow and opens in edit mode.
		list.performItemClick(null, headers + 4, 0);
		assertNull(started(activity));
		list.performItemClick(null, headers + 1, 0);
		Intent edit = started(activity);
		assertTrue(edit.getBooleanExtra("editmode", false));
		assertEquals("带看望京两居", ((CustomFollow) edit.getSerializableExtra("customfollow")).getContent());
		// an edited follow replaces the row with its id
		CustomFollow edited = follow(((CustomFollow) activity.followList.get(2)).getId(), "已改", null);
		activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("editmode", true).putExtra("customfollow", edited));
		assertEquals("1:二次带看|1:带看望京两居|1:已改|1:电话沟通，预算三百万|4:添加客户|", contents(activity.followList));

		// Confirming the delete for index 1 must remove server follow 2 and take its text off
		// index 1.
		list.getOnItemLongClickListener().onItemLongClick(list, null, headers + 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.first("follows", "id", 2) == null && !"带看望京两居".equals(((CustomFollow) activity.followList.get(1)).getContent()));
	}

	/**
	 * Two follows are added today, and the second ends on top. The lower one is then edited and
	 * the top one deleted. The day view must count exactly 1 follow, so the edit must not appear
	 * as a second entry and the deleted follow must not linger.
	 */
	@Test
	public void theDayViewListsTodaysFollowsOnceAndNotADeletedOne() throws Exception {
		customDao().insert(customer(1));
		TimeLineActivity activity = timeline(customer(1));
		for (String content : new String[] { "二次带看", "谈价格" }) {
			click(activity, R.id.timeline_plus);
			AddCustomFollowActivity editor = startedForResult(activity, AddCustomFollowActivity.class, 2);
			((EditText) editor.findViewById(R.id.sug_text)).setText(content);
			click(editor, R.id.navbar_image_right);
			activity.onActivityResult(2, Activity.RESULT_OK, resultOf(editor));
		}
		ListView list = activity.listView;
		int headers = list.getHeaderViewsCount();
		// headers + 1 is the older follow, now second. Clicking it starts the editor in edit mode,
		// which is built here from that started intent.
		list.performItemClick(null, headers + 1, 0);
		AddCustomFollowActivity editor = show(AddCustomFollowActivity.class, started(activity));
		((EditText) editor.findViewById(R.id.sug_text)).setText("二次带看，满意");
		click(editor, R.id.navbar_image_right);
		activity.onActivityResult(2, Activity.RESULT_OK, resultOf(editor));
		// Position headers is the top row, the newest follow.
		list.getOnItemLongClickListener().onItemLongClick(list, null, headers, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !"谈价格".equals(((CustomFollow) activity.followList.get(0)).getContent()));

		// Calendar.getInstance() gives today, the day the follows were just created.
		ScheduleDetailActivity day = show(ScheduleDetailActivity.class, intent(ScheduleDetailActivity.class).putExtra("calendar", Calendar.getInstance()));
		waitFor(() -> text(day, R.id.schdetail_textfollowcustom).equals("追踪记录 1 条"));
		click(day, R.id.schdetail_textfollowcustom);
		CustomFollowLimitActivity follows = show(CustomFollowLimitActivity.class, started(day));
		waitFor(() -> follows.listView.getCount() == 1);
		assertEquals("二次带看，满意", ((CustomFollow) follows.filteredItems.get(0)).getContent());
		assertEquals("王先生", ((TextView) follows.listView.getChildAt(0).findViewById(R.id.customfollow_name)).getText().toString());
	}

	@Test
	public void unsyncedCustomersGuestsAndLandlordsAreRefused() throws Exception {
		// A cid of 0 marks a customer not on the server. Its timeline shows only the type 4 entry
		// padded with four placeholders, and adding a follow is refused.
		TimeLineActivity unsynced = timeline(customer(0));
		assertEquals("4:添加客户|6:null|6:null|6:null|6:null|", contents(unsynced.followList));
		click(unsynced, R.id.timeline_plus);
		assertEquals("客户数据暂未同步成功，无法添加跟进信息", toast());
		assertNull(started(unsynced));

		Custom landlord = customer(1);
		landlord.setIdentity(2);
		TimeLineActivity owner = timeline(landlord);
		// The card is opened through the hint first, as the editing test does, so the edit button
		// is reached the same way. Identity 2 still gets a refusal and no editor.
		click(owner, R.id.timeline_hint);
		click(owner, R.id.timeline_image_right);
		assertEquals("房东不可编辑", toast());
		assertNull(started(owner));

		// Logged out, the edit button is refused before any editor starts.
		User.logout();
		TimeLineActivity guest = timeline(customer(1));
		click(guest, R.id.timeline_image_right);
		assertEquals("请先登录后再操作", toast());
		assertNull(started(guest));
	}

	/**
	 * Opening the card sets editable, and the editor is started with request code 1. A name of
	 * only a space is refused, so the name is checked after trimming. Changing the phone and
	 * setting the status spinner to 0 gives an editcontent naming those two fields. Both the
	 * server row and the local customer get the new phone.
	 */
	@Test
	public void openCardEditsTheCustomerAndAddsANote() throws Exception {
		TimeLineActivity activity = timeline(customer(1));
		click(activity, R.id.timeline_hint);
		assertTrue(activity.editable);
		click(activity, R.id.timeline_image_right);
		AddCustomActivity editor = startedForResult(activity, AddCustomActivity.class, 1);
		editor.textEdits[0].setText(" ");
		click(editor, R.id.navbar_image_right);
		assertEquals("请输入客户姓名", toast());
		editor.textEdits[0].setText("王先生");
		editor.textEdits[1].setText("13911112222");
		editor.choiceSpinners[1].setSelection(0);
		click(editor, R.id.navbar_image_right);
		Intent result = resultOf(editor);
		assertEquals("修改了客户资料：电话、状态", result.getStringExtra("editcontent"));
		assertEquals("13911112222", server.first("customs", "id", 1).get("tel"));
		assertEquals("13911112222", customDao().loadAll().get(0).getTelphone());

		// Feeding the result back updates the header fields and puts a type 5 follow holding the
		// editcontent on top.
		activity.onActivityResult(1, Activity.RESULT_OK, result);
		assertEquals("13911112222", text(activity, R.id.line_large_phone));
		assertEquals("已成交", text(activity, R.id.line_large_status));
		assertTrue(contents(activity.followList).startsWith("5:修改了客户资料：电话、状态|"));
	}
}
