/*
 * Keeps a page counter label in step with a ViewPager by writing the one-based page and the total
 * on each page selection, e.g. position 2 of 5 shows "3/5".
 */
package com.bravezo.shoufangbao;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

public class PageCounterListener implements ViewPager.OnPageChangeListener {

	private final TextView counter;
	private final int total;

	public PageCounterListener(TextView counter, int total) {
		this.counter = counter;
		this.total = total;
	}

	@Override
	public void onPageSelected(int position) {
		counter.setText((position + 1) + "/" + total);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
