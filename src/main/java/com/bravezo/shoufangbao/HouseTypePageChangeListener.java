/*
 * Page counter for the layout image pager; the total is the activity's layout count.
 */
package com.bravezo.shoufangbao;

public class HouseTypePageChangeListener extends PageCounterListener {

	public HouseTypePageChangeListener(HouseTypeImagePagerActivity activity) {
		super(activity.counterText, activity.layouts.size());
	}
}
