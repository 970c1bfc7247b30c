package com.bravezo.shoufangbao;

import android.app.Activity;

public class WifiCancelListener extends FinishListener {

	public WifiCancelListener(Activity activity) {
		super(activity);
	}
}
