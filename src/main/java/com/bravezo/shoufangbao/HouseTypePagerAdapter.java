/*
 * Image pager over the given picture URLs, sharing the activity's loader and display options.
 */
package com.bravezo.shoufangbao;

public class HouseTypePagerAdapter extends UrlPagerAdapter {

	public HouseTypePagerAdapter(HouseTypeImagePagerActivity activity, String[] pics) {
		super(activity, pics, activity.imageLoader, activity.displayOptions);
	}
}
