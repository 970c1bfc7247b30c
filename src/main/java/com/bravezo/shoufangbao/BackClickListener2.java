package com.bravezo.shoufangbao;

import android.app.Activity;

public class BackClickListener2 extends FinishListener {

	public BackClickListener2(Activity activity) {
		super(activity);
	}
}
