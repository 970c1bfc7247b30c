/*
 * Screen for resetting a password with a phone number and an SMS code. onCreate wires the views to
 * GetSmsClickListener, SubmitClickListener and SmsCodeWatcher. Each of these is built with this
 * activity, so it can read and update the package-visible fields and views. The code hint starts
 * in its red error state until the watcher changes it.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.util.CommonUtils;

public class ForgetPassActivity extends Activity {
	String phoneCache;
	String smsCache;
	
	Button getSmsButton;
	int smsCountdown = 0;
	
	private Button submitButton;
	
	EditText phoneEdit;
	EditText smsCodeEdit;
	EditText passwordEdit;
	EditText rePasswordEdit;
	
	ImageView codeTipIcon;
	TextView codeTipText;
	
	boolean agreed;
	
	View.OnClickListener getSmsClickListener = new GetSmsClickListener(this);
	
	View.OnClickListener submitClickListener = new SubmitClickListener(this);
	
	FormWatcher formWatcher = new FormWatcher(this);
	
	/**
	 * Zero or less restores the default label and re-enables the button. A positive count, e.g.
	 * 30, shows a wait of 30 seconds and keeps the button disabled so no second code can be
	 * requested meanwhile.
	 */
	final void updateSmsCountdown(int seconds) {
		if (seconds <= 0) {
			getSmsButton.setText("获取验证码");
			getSmsButton.setEnabled(true);
		} else {
			getSmsButton.setText("等待 " + seconds + " 秒");
			getSmsButton.setEnabled(false);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpass);

		CommonUtils.initTitleBar(this, "忘记密码");
		
		getSmsButton = (Button) findViewById(R.id.forget_getsms);
		submitButton = (Button) findViewById(R.id.forget_button);
		
		codeTipIcon = (ImageView) findViewById(R.id.forget_smscodetipicon);
		codeTipText = (TextView) findViewById(R.id.forget_smscodetip);
		
		phoneEdit = (EditText) findViewById(R.id.forget_phone);
		smsCodeEdit = (EditText) findViewById(R.id.forget_smscode);
		passwordEdit = (EditText) findViewById(R.id.forget_password);
		rePasswordEdit = (EditText) findViewById(R.id.forget_repassword);
		
		getSmsButton.setOnClickListener(getSmsClickListener);
		getSmsButton.setText("获取验证码");
		
		submitButton.setOnClickListener(submitClickListener);
		
		codeTipIcon.setImageResource(R.drawable.icon_code_wrong);
		codeTipText.setText("请输入验证码");
		codeTipText.setTextColor(Color.rgb(243, 0, 0));
		
		smsCodeEdit.addTextChangedListener(new SmsCodeWatcher(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Resets the countdown to zero, the value at which updateSmsCountdown treats the wait as
		// over.
		smsCountdown = 0;
	}
}
