package com.bravezo.shoufangbao;

import static com.bravezo.shoufangbao.CustomersTestSupport.customer;
import static com.bravezo.shoufangbao.CustomersTestSupport.waitFor;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.StandInServer;

/** Jobs 1-5: customer lists, the timeline, follow-ups and editing a customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTimelineTest {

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

	private TimeLineActivity timeline(Custom custom) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLineActivity.class).putExtra("customdata", custom);
		TimeLineActivity activity = Robolectric.buildActivity(TimeLineActivity.class, intent).setup().visible().get();
		waitFor(() -> activity.adapter != null);
		return activity;
	}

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
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomLimitActivity.class)
				.putExtra("customlist", list).putExtra("title", "A类客户");
		CustomLimitActivity activity = Robolectric.buildActivity(CustomLimitActivity.class, intent).setup().visible().get();
		assertEquals("A类客户", ((TextView) activity.findViewById(R.id.navbar_title)).getText().toString());
		ListView listView = activity.listView;
		assertEquals(2, listView.getCount());
		listView.performItemClick(listView.getChildAt(1), 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TimeLineActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Integer.valueOf(2), ((Custom) next.getSerializableExtra("customdata")).getCid());

		CustomLimitActivity empty = Robolectric.buildActivity(CustomLimitActivity.class).setup().get();
		assertEquals(0, empty.listView.getCount());
		assertEquals("筛选信息", ((TextView) empty.findViewById(R.id.navbar_title)).getText().toString());
	}

	@Test
	public void followListShowsNewestFirstWithCustomerNames() throws Exception {
		ShoufangbaoApplication.getDaoSession(RuntimeEnvironment.getApplication()).getCustomDao().insert(customer(1));
		ArrayList<CustomFollow> follows = new ArrayList<CustomFollow>();
		for (long time : new long[] { 100, 300, 200 }) {
			CustomFollow f = new CustomFollow();
			f.setCid(1);
			f.setContent("跟进" + time);
			f.setCreateTime(time);
			f.setType(1);
			follows.add(f);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomFollowLimitActivity.class)
				.putExtra("customfollowlist", follows);
		CustomFollowLimitActivity activity = Robolectric.buildActivity(CustomFollowLimitActivity.class, intent).setup().visible().get();
		waitFor(() -> activity.listView.getCount() == 3);
		assertEquals("1:跟进300|1:跟进200|1:跟进100|", contents(activity.filteredItems));
		assertEquals("王先生", ((TextView) activity.listView.getChildAt(0).findViewById(R.id.customfollow_name)).getText().toString());
	}

	@Test
	public void timelineLoadsFollowsNewestFirstWithTailPaddingAndTrim() throws Exception {
		TimeLineActivity activity = timeline(customer(1));
		assertEquals("1:带看望京两居|1:客户考虑中|1:电话沟通，预算三百万|4:添加客户|6:null|", contents(activity.followList));
		assertEquals(Long.valueOf(1419984000L), ((CustomFollow) activity.followList.get(3)).getCreateTime());

		// a new follow goes on top and the surplus placeholder is trimmed
		CustomFollow added = new CustomFollow();
		added.setId(9L);
		added.setContent("新跟进");
		added.setCreateTime(1500000000L);
		added.setType(1);
		activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("editmode", false).putExtra("customfollow", added));
		assertEquals("1:新跟进|1:带看望京两居|1:客户考虑中|1:电话沟通，预算三百万|4:添加客户|", contents(activity.followList));

		// an edited follow replaces the row with its id
		CustomFollow edited = (CustomFollow) activity.followList.get(2);
		CustomFollow copy = new CustomFollow();
		copy.setId(edited.getId());
		copy.setContent("已改");
		copy.setType(1);
		activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("editmode", true).putExtra("customfollow", copy));
		assertEquals("1:新跟进|1:带看望京两居|1:已改|1:电话沟通，预算三百万|4:添加客户|", contents(activity.followList));
	}

	@Test
	public void addEditAndDeleteAFollow() throws Exception {
		TimeLineActivity activity = timeline(customer(1));
		activity.findViewById(R.id.timeline_plus).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, request.requestCode);
		assertFalse(request.intent.getBooleanExtra("editmode", true));
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		AddCustomFollowActivity editor = Robolectric.buildActivity(AddCustomFollowActivity.class, request.intent).setup().get();
		editor.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("请输入跟进内容", ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.sug_text)).setText("二次带看");
		editor.findViewById(R.id.navbar_image_right).performClick();
		waitFor(editor::isFinishing);
		Intent result = shadowOf(editor).getResultIntent();
		CustomFollow stored = (CustomFollow) result.getSerializableExtra("customfollow");
		assertEquals("二次带看", server.first("follows", "id", stored.getCfid()).get("content"));
		assertEquals(Long.valueOf(stored.getCfid()), stored.getId());
		activity.onActivityResult(2, Activity.RESULT_OK, result);
		assertEquals("二次带看", ((CustomFollow) activity.followList.get(0)).getContent());

		// a stored row opens the editor in edit mode; the tail does not
		ListView list = activity.listView;
		int headers = list.getHeaderViewsCount();
		list.performItemClick(null, headers + 4, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		list.performItemClick(null, headers + 1, 0);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertTrue(edit.getBooleanExtra("editmode", false));
		assertEquals("带看望京两居", ((CustomFollow) edit.getSerializableExtra("customfollow")).getContent());

		// long press, confirm: deleted on the server and from the list
		list.getOnItemLongClickListener().onItemLongClick(list, null, headers + 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.first("follows", "id", 2) == null && !"带看望京两居".equals(((CustomFollow) activity.followList.get(1)).getContent()));
	}

	@Test
	public void addingAFollowIsRefusedToGuestsAndUnsyncedCustomers() throws Exception {
		TimeLineActivity unsynced = timeline(customer(0));
		assertEquals("4:添加客户|6:null|6:null|6:null|6:null|", contents(unsynced.followList));
		unsynced.findViewById(R.id.timeline_plus).performClick();
		assertEquals("客户数据暂未同步成功，无法添加跟进信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(unsynced).getNextStartedActivity());

		User.logout();
		TimeLineActivity guest = timeline(customer(1));
		guest.findViewById(R.id.timeline_image_right).performClick();
		assertEquals("请先登录后再操作", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(guest).getNextStartedActivity());
	}

	@Test
	public void openCardEditsTheCustomerAndAddsANote() throws Exception {
		TimeLineActivity activity = timeline(customer(1));
		activity.findViewById(R.id.timeline_hint).performClick();
		assertTrue(activity.editable);
		activity.findViewById(R.id.timeline_image_right).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(AddCustomActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(1, request.requestCode);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

		AddCustomActivity editor = Robolectric.buildActivity(AddCustomActivity.class, request.intent).setup().get();
		editor.textEdits[0].setText(" ");
		editor.findViewById(R.id.navbar_image_right).performClick();
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
		editor.textEdits[0].setText("王先生");
		editor.textEdits[1].setText("13911112222");
		editor.choiceSpinners[1].setSelection(0);
		editor.findViewById(R.id.navbar_image_right).performClick();
		waitFor(editor::isFinishing);
		Intent result = shadowOf(editor).getResultIntent();
		assertEquals("修改了客户资料：电话、状态", result.getStringExtra("editcontent"));
		assertEquals("13911112222", server.first("customs", "id", 1).get("tel"));
		assertEquals("13911112222", ShoufangbaoApplication.getDaoSession(editor).getCustomDao().loadAll().get(0).getTelphone());

		activity.onActivityResult(1, Activity.RESULT_OK, result);
		assertEquals("13911112222", ((TextView) activity.findViewById(R.id.line_large_phone)).getText().toString());
		assertEquals("已成交", ((TextView) activity.findViewById(R.id.line_large_status)).getText().toString());
		CustomFollow note = (CustomFollow) activity.followList.get(0);
		assertEquals(5, note.getType());
		assertEquals("修改了客户资料：电话、状态", note.getContent());

		// a landlord is not editable
		Custom landlord = customer(1);
		landlord.setIdentity(2);
		TimeLineActivity owner = timeline(landlord);
		owner.findViewById(R.id.timeline_hint).performClick();
		owner.findViewById(R.id.timeline_image_right).performClick();
		assertEquals("房东不可编辑", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(owner).getNextStartedActivity());
	}
}
