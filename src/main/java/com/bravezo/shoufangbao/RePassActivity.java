/*
 * Lets the user change the password. The confirm button reads three fields and checks that the old
 * and new values are non-empty and that the new one matches its confirmation. It shows a toast and
 * stops at the first failure; only then does it start ChangePasswordTask.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravezo.shoufangbao.util.CommonUtils;

public class RePassActivity extends BaseActivity implements View.OnClickListener{

	TextView tipView;
	EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;


	/**
	 * When true, onKeyUp consumes the back key; it starts false here.
	 */
	boolean interceptBack=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repass);
		
		CommonUtils.initTitleBar(this, "修改密码");
		
		
		tipView=(TextView) findViewById(R.id.repass_tip);
		
		oldPasswordInput =(EditText) findViewById(R.id.repass_text);
		newPasswordInput =(EditText) findViewById(R.id.repass_newtext);
		confirmPasswordInput =(EditText) findViewById(R.id.repass_retext);
		
		Button affirmButton =(Button) findViewById(R.id.repass_affirm);

		affirmButton.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navbar_image_left:
			finish();
			break;
		case R.id.repass_affirm:
			String oldPassword= oldPasswordInput.getEditableText()
					.toString();
			String newPassword = newPasswordInput.getEditableText().toString();
			String confirmPassword=confirmPasswordInput
					.getEditableText().toString();
			// Checks run in order: old, new, then match, and each break leaves the switch before
			// the task starts. Old "a", new "b" and confirm "c" pass the first two checks and stop
			// at the mismatch. An empty confirmation fails the equals check whenever the new value
			// is non-empty.
			if (CommonUtils.isEmpty(oldPassword)) {
				Toast.makeText(getBaseContext(),
						"原密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			} else if (CommonUtils.isEmpty(newPassword)) {
				Toast.makeText(getBaseContext(),
						"新密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			} else if (!newPassword.equals(confirmPassword)) {
				Toast.makeText(getBaseContext(),
						"新密码前后两次不一致", Toast.LENGTH_SHORT).show();
				break;
			}
			
			// Only the old and new values are passed, in that order; the confirmation is not sent.
			new ChangePasswordTask(this).execute(oldPassword,
					newPassword);
            break;
		default:
			break;
		}
	}
	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			// Returning true swallows the back release while the flag is set; otherwise the
			// default handling runs.
			if(interceptBack)return true;//拦截返回键
		    }
		return super.onKeyUp(keyCode, event);
		}
}
