/*
 * A PageCounterListener over titleText, counting as many pages as imageUrls has entries.
 */
package com.bravezo.shoufangbao;

public class ScalePageChangeListener extends PageCounterListener {

	public ScalePageChangeListener(ScalePagerActivity activity) {
		super(activity.titleText, activity.imageUrls.length);
	}
}
