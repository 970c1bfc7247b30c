/*
 * Hides the soft keyboard whenever the view is touched.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ScrollTouchListener implements View.OnTouchListener {

	private final UpHouseImageActivity activity;

	public ScrollTouchListener(UpHouseImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Returning false leaves the touch unconsumed, so the view still scrolls and handles it as
		// usual.
		return false;
	}
}
