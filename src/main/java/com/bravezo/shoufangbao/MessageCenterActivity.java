/*
 * Inflates the message center layout on top of BaseFragmentActivity, with no further setup of its
 * own.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;

public class MessageCenterActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagecenter);
	}
}
