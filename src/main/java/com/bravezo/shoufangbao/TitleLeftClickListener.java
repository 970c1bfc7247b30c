package com.bravezo.shoufangbao;

import android.app.Activity;

public class TitleLeftClickListener extends FinishListener {

	public TitleLeftClickListener(Activity activity) {
		super(activity);
	}
}
