package com.bravezo.shoufangbao;

/** A floor plan's picture. */
public class HouseTypePagerAdapter extends UrlPagerAdapter {

	public HouseTypePagerAdapter(HouseTypeImagePagerActivity activity, String[] pics) {
		super(activity, pics, activity.imageLoader, activity.displayOptions);
	}
}
