/*
 * Stand-in for SlidingMenu's menu view (com.jeremyfeinstein.slidingmenu.lib, not served by Maven
 * Central): the activity's content above and a menu behind it. Showing the menu makes the behind
 * view visible at the side and moves the content aside by the menu's width; showing the content
 * hides the menu again. Touch sliding is not simulated: the menu opens only through toggle().
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int RIGHT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	/** Holds the behind view and, hidden while the mode is a single side, the secondary menu. */
	private final FrameLayout behind;
	private final FrameLayout above;
	private int behindWidth;
	private boolean menuShowing;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behindWidth = context.getResources().getDisplayMetrics().widthPixels;
		place();
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSecondaryMenu(int layoutRes) {
		View secondary = LayoutInflater.from(getContext()).inflate(layoutRes, behind, false);
		secondary.setVisibility(View.INVISIBLE);
		behind.addView(secondary);
	}

	/**
	 * Ignores the mode, unlike SlidingMenu, which puts the menu left, right or on both sides; here
	 * the content always slides left.
	 */
	public void setMode(int mode) {
	}

	/**
	 * Has no effect, unlike SlidingMenu, where false stops the menu sliding; toggle() still opens
	 * it here.
	 */
	public void setSlidingEnabled(boolean enabled) {
	}

	public void setTouchModeAbove(int touchMode) {
	}

	/**
	 * Has no effect; SlidingMenu fades the behind view by this degree.
	 */
	public void setFadeDegree(float degree) {
	}

	public void setBehindOffsetRes(int dimenRes) {
		setBehindWidth(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(dimenRes));
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		layoutBehind();
	}

	/** Shows the menu, or the content when the menu shows. */
	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			menuShowing = true;
			place();
		}
	}

	public void showContent() {
		menuShowing = false;
		place();
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	private void place() {
		behind.setVisibility(menuShowing ? View.VISIBLE : View.GONE);
		above.setTranslationX(menuShowing ? -behindWidth : 0);
	}

	private void layoutBehind() {
		behind.setLayoutParams(new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		place();
	}
}
