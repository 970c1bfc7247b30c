package com.bravezo.shoufangbao;

/** A listing's photos, full screen. */
public class ImagePagerAdapter extends UrlPagerAdapter {

	public ImagePagerAdapter(ScalePagerActivity activity, String[] urls) {
		super(activity, urls, activity.imageLoader, activity.displayOptions);
	}
}
