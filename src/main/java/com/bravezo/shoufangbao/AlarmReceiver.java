/*
 * Handles an alarm broadcast by starting AlarmActivity with the reminder text from the "content"
 * extra and playing the default notification sound once on the alarm stream. It also builds a
 * non-cancellable system-alert dialog with the same text, and wires both of its buttons to
 * DialogCloseListener.
 */
package com.bravezo.shoufangbao;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class AlarmReceiver extends BroadcastReceiver{
	
	PowerManager.WakeLock wakeLock;
	
	/**
	 * Returns the user's current default sound for the given RingtoneManager type; onReceive asks
	 * for the notification sound.
	 */
	public Uri getRingtoneUri(Context context, int type){
		return RingtoneManager.getActualDefaultRingtoneUri(context, type);
	}
	
	public Handler handler = new ReceiverHandler(this);
	
	@Override
	@SuppressLint("NewApi") 
	public void onReceive(Context context, Intent intent) {
		String content = intent.getStringExtra("content");
		
		// A receiver has no activity window, so the dialog uses the application context and the
		// system-alert window type set below.
		Dialog dialog = new Dialog(context.getApplicationContext(), R.style.dialog);
		dialog.setContentView(R.layout.dialog_found_version);
		
		Window window = dialog.getWindow();
		window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		
		
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		TextView title = (TextView) dialog.findViewById(R.id.title);
		TextView tv_content = (TextView) dialog.findViewById(R.id.feature);
		title.setText("小宝提醒");
		tv_content.setText(content);
		View ignore = dialog.findViewById(R.id.ignore);
		Button update = (Button) dialog.findViewById(R.id.update);
		CheckBox checkBox = (CheckBox)dialog.findViewById(R.id.only_wifi);
		checkBox.setVisibility(View.GONE);
		ignore.setVisibility(View.GONE);
		update.setText("关闭");
		ignore.setOnClickListener(new DialogCloseListener(this, dialog));
		update.setOnClickListener(new DialogCloseListener(this, dialog));
		
		Intent activityIntent = new Intent();
		activityIntent.setClassName(context, AlarmActivity.class.getName());
		activityIntent.putExtra("content", content);
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
		// context such as a receiver.
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(activityIntent);
		
		MediaPlayer mPlayer = new MediaPlayer();
		mPlayer.setLooping(false);
		
		try {
			mPlayer.setDataSource(context, getRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION));
			AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			// Sound plays only when the alarm stream volume is non-zero; otherwise the player is
			// released at once. Playback completion and any setup exception also release the
			// player.
			if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
				mPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
				mPlayer.setOnCompletionListener(MediaPlayer::release);
				mPlayer.prepare();
				mPlayer.start();
			} else {
				mPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mPlayer.release();
		}
		
	}
}
