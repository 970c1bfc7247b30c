/*
 * Shows a reminder as a dialog-sized activity that wakes the screen and appears over the lock
 * screen, shows the "content" extra, and closes when either button is pressed.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class AlarmActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_found_version);
		String content = this.getIntent().getStringExtra("content");
		Window window = this.getWindow();
		// These flags make the reminder visible without unlocking: the screen turns on and stays
		// on while the window is visible, and the keyguard is dismissed or shown over.
		window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Display display = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();  //获取窗口当前的参数值
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// The window is 70% of the display width, truncated to an int, so a 1080 px wide display
		// gives 756 px; the height wraps the content.
		p.width = (int)(display.getWidth() * 0.7);
		window.setAttributes(p);
		TextView title = (TextView) findViewById(R.id.title);
		TextView tv_content = (TextView) findViewById(R.id.feature);
		title.setText("小宝提醒");
		tv_content.setText(content);
		View ignore = findViewById(R.id.ignore);
		Button update = (Button) findViewById(R.id.update);
		// The layout's checkbox has no use here, so it is hidden, and the update button is
		// relabelled as a close button.
		CheckBox checkBox = (CheckBox)findViewById(R.id.only_wifi);
		checkBox.setVisibility(View.GONE);
		update.setText("关闭");
		ignore.setOnClickListener(new FinishListener(this));
		update.setOnClickListener(new FinishListener(this));
	}
}
