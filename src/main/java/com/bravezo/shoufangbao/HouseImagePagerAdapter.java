/*
 * Builds a UrlPagerAdapter over the given URLs with the activity's image loader and display
 * options.
 */
package com.bravezo.shoufangbao;

public class HouseImagePagerAdapter extends UrlPagerAdapter {

	public HouseImagePagerAdapter(HouseImagePagerActivity activity, String[] urls) {
		super(activity, urls, activity.imageLoader, activity.displayOptions);
	}
}
