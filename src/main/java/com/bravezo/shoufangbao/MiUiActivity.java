/*
 * Shows a fixed screen with a title bar and one button, whose click is handled by
 * MiUiClickListener, which gets this activity.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.widget.Button;

import com.bravezo.shoufangbao.util.CommonUtils;

public class MiUiActivity extends BaseActivity {
	
	private Button miuiButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_miui);
	    CommonUtils.initTitleBar(this, "开起来电提醒助手");
		
		miuiButton = (Button) findViewById(R.id.btn_miui);
		// The listener is handed this activity so that its click handling can use it as a context.
		miuiButton.setOnClickListener(new MiUiClickListener(this));
	}
	
}
