package com.bravezo.shoufangbao;

import android.app.Activity;

public class CancelClickListener extends FinishListener {

	public CancelClickListener(Activity activity) {
		super(activity);
	}
}
