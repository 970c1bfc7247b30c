/*
 * Robolectric tests that start TestServer and sign in before each case. They then drive
 * ChatHistoryActivity through the chat manager, check ContextMenu's result codes, and exercise
 * BaiduMapActivity, FloatingWindowService and MiUiActivity. The shared EMChatManager singleton
 * delivers messages and disconnects. idle and wait run the main looper's queued and delayed tasks,
 * so receivers, timers and dialogs act before each check. After each test the server stops and the
 * location property is cleared, so a reading set by one test never leaks into another.
 */
package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MarkerOptions;

import com.bravezo.shoufangbao.greendao.data.User;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMError;
import com.easemob.chat.EMMessage;

import server.StandInServer;

/** The chat, map and float icon jobs, each from its start, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {

	private StandInServer server;
	private final EMChatManager chat = EMChatManager.getInstance();

	@Before
	public void signIn() throws Exception {
		server = TestServer.start();
		TestServer.signIn("13800000001", "123456");
	}

	@After
	public void stop() {
		server.stop();
		// sendsMyLocationOnceFixed sets this system property; clearing it keeps later tests from
		// receiving a location.
		System.clearProperty(LocationClient.FIX_PROPERTY);
	}

	private static void idle() {
		// Runs only tasks that are already due, without moving the clock; wait moves the clock for
		// delayed work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds the row view at position and returns the text of the view with that id, or an empty
	 * string when that view is not visible, so a hidden unread badge reads as empty.
	 */
	private static String row(ListView list, int position, int id) {
		TextView text = (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
	}

	/** 咨询 opens the peer's conversation, then the list shows it; arrivals and acks update it. */
	@Test
	public void listsConversationsAndTakesNewMessagesAndAcks() {
		// Creating the peer's conversation before the activity starts makes it the single row the
		// list shows at first.
		chat.getConversation("13800000002");
		ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.chat_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("13800000002", row(list, 0, R.id.chat_name));
		assertEquals("", row(list, 0, R.id.chat_unread));

		// A receiver below priority 4 must not see the new message: the list takes it and stops it.
		final boolean[] passedOn = { false };
		IntentFilter lower = new IntentFilter(chat.getNewMessageBroadcastAction());
		// This receiver has lower priority than the activity's, so passedOn stays false only if
		// the activity aborts the ordered broadcast.
		lower.setPriority(1);
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				passedOn[0] = true;
			}
		}, lower);
		EMMessage received = new EMMessage("13800000003", "13800000001");
		chat.deliver(received);
		idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("13800000003", row(list, 1, R.id.chat_name));
		// The new peer's row is appended and counts one unread message.
		assertEquals("1", row(list, 1, R.id.chat_unread));
		assertFalse(passedOn[0]);

		// An ack marks only its own message.
		EMMessage sent = new EMMessage("13800000001", "13800000003");
		// Sending is acknowledged through the server; only that message's isAcked turns true, and
		// the received message stays unacked.
		chat.sendMessage(sent);
		idle();
		assertTrue(chat.getConversation("13800000003").getMessage(sent.getMsgId()).isAcked);
		assertFalse(received.isAcked);
	}

	/** The chat reports the account signed in elsewhere: signed out, notice, then sign-in. */
	@Test
	public void conflictFromConnectionSignsOutAndLeadsToLogin() {
		// A first activity is created and destroyed, so the single shown dialog below proves that
		// a destroyed activity no longer reacts to the conflict.
		Robolectric.buildActivity(ChatHistoryActivity.class).setup().destroy();
		ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
		chat.disconnect(EMError.CONNECTION_CONFLICT);
		idle();

		// A uid of -1 shows that the user was signed out.
		assertEquals(-1, User.currentUser().uid);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下线通知", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.connect_conflict), shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// Confirming closes the dialog, finishes the activity and starts LoginRegActivity with
		// isneedquit set.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.bravezo.shoufangbao.LoginRegActivity", login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isneedquit", false));
	}

	@Test
	public void conflictByNewIntentShowsNoticeOnceAndOtherErrorsNone() {
		ActivityController<ChatHistoryActivity> controller = Robolectric.buildActivity(ChatHistoryActivity.class).setup();
		// Any code other than CONNECTION_CONFLICT leaves the user signed in with uid 1 and shows
		// no dialog.
		chat.disconnect(-1);
		idle();
		assertEquals(1, User.currentUser().uid);
		assertEquals(null, ShadowDialog.getLatestDialog());

		// A conflict extra on a new intent is enough on its own to trigger the notice and the
		// sign-out.
		controller.newIntent(new Intent().putExtra("conflict", true));
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(-1, User.currentUser().uid);

		// Handled once: a second conflict intent shows no second notice.
		ShadowDialog.reset();
		controller.newIntent(new Intent().putExtra("conflict", true));
		idle();
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	/**
	 * Starts ContextMenu with the message type's ordinal and the row position as extras.
	 */
	private static ContextMenu open(EMMessage.Type type, int position) {
		Intent intent = new Intent().putExtra("type", type.ordinal()).putExtra("position", position);
		return Robolectric.buildActivity(ContextMenu.class, intent).setup().get();
	}

	/**
	 * Returns the first view in the menu window whose text matches; found.get(0) throws if none
	 * does.
	 */
	private static View item(ContextMenu menu, String text) {
		ArrayList<View> found = new ArrayList<View>();
		menu.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	/** Each message type has its menu, and each item returns its code and the position. */
	@Test
	public void eachItemReturnsItsCodeWithPosition() {
		// Each case is a type, an item text and the expected result code; delete gives 2 for both
		// location and voice, and position 7 must come back unchanged.
		Object[][] cases = {
				{ EMMessage.Type.TXT, "复制", 1 }, { EMMessage.Type.LOCATION, "删除", 2 },
				{ EMMessage.Type.IMAGE, "转发", 3 }, { EMMessage.Type.VIDEO, "打开", 4 },
				{ EMMessage.Type.IMAGE, "下载", 5 }, { EMMessage.Type.IMAGE, "存到网盘", 6 },
				{ EMMessage.Type.VOICE, "删除", 2 } };
		for (Object[] c : cases) {
			ContextMenu menu = open((EMMessage.Type) c[0], 7);
			item(menu, (String) c[1]).performClick();
			assertTrue(menu.isFinishing());
			// The message names the case, so a failing row shows its type and item.
			assertEquals(c[0] + " " + c[1], c[2], shadowOf(menu).getResultCode());
			assertEquals(7, shadowOf(menu).getResultIntent().getIntExtra("position", -1));
		}
	}

	@Test
	public void touchOutsideCancelsAndUnknownTypeHasNoMenu() {
		ContextMenu menu = open(EMMessage.Type.TXT, 3);
		// A press at (-20, -20) lies outside the menu window and cancels it.
		menu.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, -20, -20));
		assertTrue(menu.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(menu).getResultCode());

		ContextMenu file = open(EMMessage.Type.FILE, 3);
		// FILE has no menu, so nothing is added to the content view.
		assertEquals(0, ((ViewGroup) file.findViewById(android.R.id.content)).getChildCount());
	}

	private static BaiduMapActivity start(Intent intent) {
		return Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
	}

	/** The spinner stays until a fix, which enables sending; sending returns the fix. */
	@Test
	public void sendsMyLocationOnceFixed() {
		// The chat extra names the conversation the location is sent back to.
		ActivityController<BaiduMapActivity> controller = Robolectric.buildActivity(BaiduMapActivity.class,
				new Intent().putExtra("chat", "13800000002")).setup();
		BaiduMapActivity activity = controller.get();
		// The activity exposes its map view through a static field, which must be the layout's
		// bmapView.
		assertSame(activity.findViewById(R.id.bmapView), BaiduMapActivity.mapView);
		idle();
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		assertFalse(activity.sendButton.isEnabled());
		activity.sendBroadcast(new Intent("network error"));
		idle();
		assertEquals(activity.getString(R.string.map_network_error), ShadowToast.getTextOfLatestToast());

		// The property holds latitude, longitude and address separated by commas; advancing 30
		// seconds lets the location client deliver it.
		System.setProperty(LocationClient.FIX_PROPERTY, "31.2304,121.4737,上海市黄浦区人民大道200号");
		wait(30);
		assertFalse(spinner.isShowing());
		assertTrue(activity.sendButton.isEnabled());
		// Back from a pause, sending waits for the next fix.
		controller.pause().resume();
		assertFalse(activity.sendButton.isEnabled());
		// After the pause and resume, another 30 seconds of looper time must pass before a new
		// reading enables the button again.
		wait(30);
		activity.sendButton.performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(31.2304, result.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(121.4737, result.getDoubleExtra("longitude", 0), 1e-9);
		assertEquals("上海市黄浦区人民大道200号", result.getStringExtra("address"));
		assertEquals("13800000002", result.getStringExtra("chat"));

		// Without extras the activity waits for a reading, and cancelling its spinner finishes it.
		BaiduMapActivity cancelled = start(new Intent());
		ShadowDialog.getLatestDialog().cancel();
		idle();
		assertTrue(cancelled.isFinishing());
	}

	/** A received location is marked at its gcj02 point converted to bd09, zoomed to 17. */
	@Test
	public void showsGivenLocationConvertedToBd09() {
		// Latitude, longitude and address extras switch the activity to showing a place instead of
		// sending one, which hides the send button.
		BaiduMapActivity activity = start(new Intent().putExtra("latitude", 39.908)
				.putExtra("longitude", 116.397).putExtra("address", "北京市东城区"));
		assertEquals(View.GONE, activity.sendButton.getVisibility());
		assertSame(activity.findViewById(R.id.bmapView), BaiduMapActivity.mapView);
		assertEquals(1, activity.baiduMap.getOverlays().size());
		MarkerOptions marker = activity.baiduMap.getOverlays().get(0);
		assertEquals(R.drawable.icon_marka, marker.getIcon().resourceId);
		// The expected values are the converted point, checked to within 1e-6, and the map must be
		// centred on the marker.
		assertEquals(39.9143423, marker.getPosition().latitude, 1e-6);
		assertEquals(116.4033741, marker.getPosition().longitude, 1e-6);
		assertEquals(marker.getPosition(), activity.baiduMap.getMapStatus().target);
		assertEquals(17f, activity.baiduMap.getMapStatus().zoom, 0);
	}

	private static final String LAUNCHER = "com.example.launcher";
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Registers one activity that the package manager returns for this intent, so the code under
	 * test finds it when resolving.
	 */
	private void resolves(Intent intent, String packageName, String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = name;
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/**
	 * Makes the activity manager report a single running task whose top activity belongs to
	 * packageName.
	 */
	private void topTask(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/**
	 * Moves the main looper's clock forward and runs every task due by then, including polling
	 * timers.
	 */
	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * A MotionEvent at the current uptime with no meta state.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/**
	 * The icon runs in the foreground, shows over the home screen only (none while no task is
	 * known), drags, stops, restarts.
	 */
	@Test
	public void floatIconFollowsHomeScreenDragsAndRestarts() {
		// The home intent resolves to LAUNCHER, which lets the service tell the launcher's task
		// apart from others.
		resolves(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), LAUNCHER, LAUNCHER + ".Home");
		ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class,
				new Intent()).create().startCommand(0, 1);
		FloatingWindowService service = controller.get();
		// wait(0) runs the tasks that the start posted, without moving time.
		wait(0);
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertEquals("com.bravezo.shoufangbao.CustomDataImageActivity",
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// No running task has been set yet, so the icon stays hidden.
		assertEquals(View.GONE, service.floatView.getVisibility());
		topTask(LAUNCHER);
		// One second is enough for the service to poll the top task and show the icon.
		wait(1);
		assertEquals(View.VISIBLE, service.floatView.getVisibility());
		assertTrue(service.floatShown);

		topTask(app.getPackageName());
		wait(1);
		assertEquals(View.GONE, service.floatView.getVisibility());
		assertFalse(service.floatShown);

		// The move is 50 pixels right and 20 down from the press, and the window parameters must
		// follow by that much, to 250 and 20.
		service.floatView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		service.floatView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 30));
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatView.getLayoutParams();
		assertEquals(250, params.x);
		assertEquals(20, params.y);

		// 101 stops the polling: the home screen on top no longer brings the icon back.
		controller.withIntent(new Intent().putExtra("operation", 101)).startCommand(0, 2);
		topTask(LAUNCHER);
		wait(3);
		assertEquals(View.GONE, service.floatView.getVisibility());

		// Destroying removes the view from the window and starts the service again.
		controller.destroy();
		assertFalse(service.floatView.isAttachedToWindow());
		Intent restart = shadowOf(app).getNextStartedService();
		assertEquals(FloatingWindowService.class.getName(), restart.getComponent().getClassName());
	}

	/** The standard overlay setting for this app, or MIUI's permission editor where it exists. */
	@Test
	public void opensOverlayPermissionScreen() {
		MiUiActivity activity = Robolectric.buildActivity(MiUiActivity.class).setup().get();
		assertEquals("开起来电提醒助手", ((TextView) activity.findViewById(R.id.navbar_title)).getText().toString());

		// While nothing handles the vendor action, the click falls back to the standard overlay
		// permission screen for this package.
		activity.findViewById(R.id.btn_miui).performClick();
		Intent standard = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, standard.getAction());
		assertEquals("package:com.bravezo.shoufangbao", standard.getDataString());

		// Once the editor activity resolves, the same button opens it with the package name as an
		// extra.
		resolves(new Intent("miui.intent.action.APP_PERM_EDITOR"), "com.miui.securitycenter",
				"com.miui.permcenter.PermissionsEditorActivity");
		activity.findViewById(R.id.btn_miui).performClick();
		Intent miui = shadowOf(activity).getNextStartedActivity();
		assertEquals("miui.intent.action.APP_PERM_EDITOR", miui.getAction());
		assertEquals("com.bravezo.shoufangbao", miui.getStringExtra("extra_pkgname"));
	}
}
