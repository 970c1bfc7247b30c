package com.bravezo.shoufangbao;

import android.app.Activity;

public class ReleaseLeftClickListener extends FinishListener {

	public ReleaseLeftClickListener(Activity activity) {
		super(activity);
	}
}
