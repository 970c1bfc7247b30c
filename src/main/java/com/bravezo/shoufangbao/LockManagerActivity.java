/*
 * Settings screen for the gesture password. The checkbox mirrors the "isneedscreenpass"
 * preference, which is false when unset. The re-set row and the checkbox each get a listener built
 * with this activity.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.util.PreferenceHelper;

public class LockManagerActivity extends BaseActivity {

	LinearLayout repasswordLayout;
	CheckBox passCheckBox;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lockmanager);
		
		CommonUtils.initTitleBar(this, "手势密码");
		
		passCheckBox = (CheckBox) findViewById(R.id.lock_checkbox_pass);
		repasswordLayout = (LinearLayout) findViewById(R.id.lock_repassword);
		// The checked state is set before the change listener is attached, so restoring it does
		// not fire LockManagerCheckListener.
		passCheckBox.setChecked(PreferenceHelper.getInstance(this).getBoolean("isneedscreenpass", false));
		
		repasswordLayout.setOnClickListener(new LockManagerRepasswordListener(this));
		passCheckBox.setOnCheckedChangeListener(new LockManagerCheckListener(this));
	}

}
