/*
 * Hosts the chat fragment and keeps this screen hooked into the chat SDK while it lives. onCreate
 * registers receivers for new messages and acknowledgements plus a connection listener, and
 * onDestroy removes all three. A "conflict" intent logs the user out and shows a one-time dialog
 * that cannot be cancelled. Once that dialog has been shown, onResume stops reporting resumes to
 * the SDK.
 */
package com.bravezo.shoufangbao;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.bravezo.shoufangbao.fragment.ChatFragment;

/**
 * 聊天主界面
 */
public class ChatHistoryActivity extends BaseFragmentActivity {
	/**
	 * 聊天主界面片段
	 */
	ChatFragment chatFragment;
	
	/**
	 * 新消息广播接收器
	 */
	private NewMessageReceiver newMessageReceiver;
	
	/**
	 * 接收确认行为广播事件的接收器
	 */
	private BroadcastReceiver ackReceiver = new AckMessageReceiver(this);

	/**
	 * Final, so the same listener instance is added in onCreate and removed in onDestroy.
	 */
	private final ConnectionStateListener connectionListener = new ConnectionStateListener(this);
	
	/**
	 * 账户冲突构造器
	 */
	android.app.AlertDialog.Builder conflictDialogBuilder;
	
	/**
	 * 标记当前是否有会话冲突提示
	 */
	private boolean conflictShown = false;
	
	/**
	 * 标记当前会话冲突事件是否已处理
	 */
	private boolean conflictHandled;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chathistory);
		
		// 初始化接收器
		newMessageReceiver = new NewMessageReceiver(this);
		// 初始化聊天片段
		chatFragment = new ChatFragment();
        
        // 新消息广播接收者
        IntentFilter receiverfilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // 设置广播的优先级别
        receiverfilter.setPriority(4);
		// For ordered broadcasts a higher priority receives first, so the new-message receiver at
		// 4 runs before the acknowledgement receiver at 3.
		registerReceiver(newMessageReceiver, receiverfilter);
		
		// 添加消息回执广播接收器
		IntentFilter consignIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		consignIntentFilter.setPriority(3);
		registerReceiver(ackReceiver, consignIntentFilter);
		
		// 添加连接监听
		EMChatManager.getInstance().addConnectionListener(connectionListener);
		// 应用初始化
		EMChat.getInstance().setAppInited();
		
		// 开始使用片段
  		getSupportFragmentManager().beginTransaction().add(R.id.chat_frame,
  				chatFragment).commit();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("ondestory");
		System.out.println("unregister");
		// Unregisters exactly what onCreate registered, because unregistering a receiver that is
		// not registered throws.
		unregisterReceiver(newMessageReceiver);
		unregisterReceiver(ackReceiver);
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 如果是账号冲突则提示
		if (intent.getBooleanExtra("conflict", false) && !conflictHandled) {
			showConflictDialog();
		}
	}
	
	/**
	 * 显示账号在其它设备登陆的提示
	 */
	final void showConflictDialog() {
		// Marked as handled before logout and the dialog, so it counts as handled even if the
		// activity is finishing or building the dialog fails.
		conflictHandled = true;
		
		ShoufangbaoApplication.getInstance().logout();
		if (!this.isFinishing()) {
			try {
				if(conflictDialogBuilder == null) conflictDialogBuilder = new android.app.AlertDialog.Builder(this);
				conflictDialogBuilder.setTitle("下线通知");
				conflictDialogBuilder.setMessage(R.string.connect_conflict);
				conflictDialogBuilder.setPositiveButton(R.string.ok,
												new ConflictOkListener(this));
				conflictDialogBuilder.setCancelable(false);
				// Because it is not cancelable, the dialog can be closed only through its OK
				// button.
				conflictDialogBuilder.create().show();
				conflictShown = true;
			} catch (Exception e) {
				Log.e("###", "---------color conflictBuilder error" + e.getMessage());
			}
			
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// While the conflict dialog has been shown, the SDK is not told that the activity resumed.
		if (!conflictShown) {
			EMChatManager.getInstance().activityResumed();
		}
		
	}
}
