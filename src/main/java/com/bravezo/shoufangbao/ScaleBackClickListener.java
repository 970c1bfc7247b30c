package com.bravezo.shoufangbao;

import android.app.Activity;

public class ScaleBackClickListener extends FinishListener {

	public ScaleBackClickListener(Activity activity) {
		super(activity);
	}
}
