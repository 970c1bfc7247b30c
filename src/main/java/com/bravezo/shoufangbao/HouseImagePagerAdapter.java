package com.bravezo.shoufangbao;

/** A building's photos, full screen. */
public class HouseImagePagerAdapter extends UrlPagerAdapter {

	public HouseImagePagerAdapter(HouseImagePagerActivity activity, String[] urls) {
		super(activity, urls, activity.imageLoader, activity.displayOptions);
	}
}
