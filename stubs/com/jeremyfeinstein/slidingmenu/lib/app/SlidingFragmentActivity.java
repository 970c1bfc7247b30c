/*
 * Stand-in for SlidingMenu's SlidingFragmentActivity (com.jeremyfeinstein.slidingmenu.lib.app,
 * not served by Maven Central): a support FragmentActivity whose content view is put above a
 * SlidingMenu, with the behind (menu) view set apart.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutRes) {
		slidingMenu.setContent(LayoutInflater.from(this).inflate(layoutRes, slidingMenu, false));
	}

	/**
	 * No check that a behind view was set, unlike SlidingMenu's activity, which throws after
	 * onCreate when it was not.
	 */
	public void setBehindContentView(int layoutRes) {
		setBehindContentView(LayoutInflater.from(this).inflate(layoutRes, slidingMenu, false));
	}

	public void setBehindContentView(View view) {
		slidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
