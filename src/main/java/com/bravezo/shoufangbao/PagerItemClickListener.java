/*
 * Opens ScalePagerActivity when a picture in the house detail carousel is tapped, passing the
 * house under "dna" and the tapped page index under "pos".
 */
package com.bravezo.shoufangbao;

import android.content.Intent;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

public class PagerItemClickListener implements AutoScrollViewPager.OnPageClickListener {

	private final SearchHouseDetailActivity activity;

	public PagerItemClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageClick(AutoScrollViewPager pager, int position) {
		Intent intent = new Intent(activity, ScalePagerActivity.class);
		intent.putExtra("dna", activity.house);
		intent.putExtra("pos", position);
		activity.startActivity(intent);
	}
}
