/*
 * Image pager for a house detail screen: it copies the activity's URL list into an array and
 * shares its loader and options.
 */
package com.bravezo.shoufangbao;

public class HousePagerAdapter extends UrlPagerAdapter {

	public HousePagerAdapter(SearchHouseDetailActivity activity) {
		super(activity, (String[]) activity.imageUrls.toArray(new String[0]), activity.imageLoader, activity.displayOptions);
	}
}
