/*
 * Drags the service's floating view. On touch-down it records the finger's screen position and the
 * window's layout origin. On each move it sets the origin to that start plus the finger's offset
 * and pushes the new layout to the window manager.
 */
package com.bravezo.shoufangbao;

import android.view.MotionEvent;
import android.view.View;

public class FloatViewTouchListener implements View.OnTouchListener {

	private final FloatingWindowService service;
	/**
	 * Finger position at touch-down, in raw screen coordinates.
	 */
	private float downX;
	private float downY;
	/**
	 * Window origin at touch-down; each move is applied to this start, not to the previous move.
	 */
	private int startX;
	private int startY;

	public FloatViewTouchListener(FloatingWindowService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			startX = FloatingWindowService.layoutParams.x;
			startY = FloatingWindowService.layoutParams.y;
			return true;
		case MotionEvent.ACTION_MOVE:
			// Raw coordinates are used because the view moves under the finger. For example, start
			// x 100, down at 50 and now at 80 give x 130.
			FloatingWindowService.layoutParams.x = startX + (int) (event.getRawX() - downX);
			FloatingWindowService.layoutParams.y = startY + (int) (event.getRawY() - downY);
			FloatingWindowService.windowManager.updateViewLayout(service.floatView, FloatingWindowService.layoutParams);
			return true;
		}
		return false;
	}
}
