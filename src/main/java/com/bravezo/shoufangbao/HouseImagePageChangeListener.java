/*
 * Feeds PageCounterListener the pager screen's title view and the picture count at construction.
 */
package com.bravezo.shoufangbao;

public class HouseImagePageChangeListener extends PageCounterListener {

	public HouseImagePageChangeListener(HouseImagePagerActivity activity) {
		super(activity.titleText, activity.pics.size());
	}
}
