package com.bravezo.shoufangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.bravezo.shoufangbao.greendao.data.User;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMError;
import com.easemob.chat.EMMessage;

import server.StandInServer;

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
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView list(ChatHistoryActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.chat_list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static String row(ListView list, int position, int id) {
		TextView text = (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
	}

	/** Job 1: 咨询 opens the peer's conversation, then the list shows it; arrivals and acks update it. */
	@Test
	public void listsConversationsAndTakesNewMessagesAndAcks() {
		chat.getConversation("13800000002");
		ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
		ListView list = list(activity);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("13800000002", row(list, 0, R.id.chat_name));
		assertEquals("", row(list, 0, R.id.chat_unread));

		// A receiver below priority 4 must not see the new message: the list takes it and stops it.
		final boolean[] passedOn = { false };
		IntentFilter lower = new IntentFilter(chat.getNewMessageBroadcastAction());
		lower.setPriority(1);
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				passedOn[0] = true;
			}
		}, lower);
		EMMessage received = new EMMessage(EMMessage.Type.TXT, "13800000003", "13800000001");
		chat.deliver(received);
		idle();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("13800000003", row(list, 1, R.id.chat_name));
		assertEquals("1", row(list, 1, R.id.chat_unread));
		assertFalse(passedOn[0]);

		// An ack marks only its own message.
		EMMessage sent = new EMMessage(EMMessage.Type.TXT, "13800000001", "13800000003");
		chat.sendMessage(sent);
		idle();
		assertTrue(chat.getConversation("13800000003").getMessage(sent.getMsgId()).isAcked);
		assertFalse(received.isAcked);
	}

	/** Job 2: the chat reports the account signed in elsewhere: signed out, notice, then sign-in. */
	@Test
	public void conflictFromConnectionSignsOutAndLeadsToLogin() {
		ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
		chat.disconnect(EMError.CONNECTION_CONFLICT);
		idle();

		assertEquals(-1, User.currentUser().uid);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("下线通知", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.connect_conflict), shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());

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
		chat.disconnect(-1);
		idle();
		assertEquals(1, User.currentUser().uid);
		assertEquals(null, ShadowDialog.getLatestDialog());

		controller.newIntent(new Intent().putExtra("conflict", true));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals(-1, User.currentUser().uid);

		// Handled once: a second conflict intent shows no second notice.
		ShadowDialog.reset();
		controller.newIntent(new Intent().putExtra("conflict", true));
		idle();
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
