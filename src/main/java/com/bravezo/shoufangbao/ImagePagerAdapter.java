/*
 * Image pager over the given URLs, using ScalePagerActivity's shared loader and options.
 */
package com.bravezo.shoufangbao;

public class ImagePagerAdapter extends UrlPagerAdapter {

	public ImagePagerAdapter(ScalePagerActivity activity, String[] urls) {
		super(activity, urls, activity.imageLoader, activity.displayOptions);
	}
}
