/*
 * Jumps the city list to the first city under the letter touched on the side bar, using the
 * activity's section lookup.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.widget.SideBar;

public class CityLetterChangedListener implements SideBar.OnTouchingLetterChangedListener {

	private final CenterCityActivity activity;

	public CityLetterChangedListener(CenterCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// Touches can arrive before CityLoadTask has filled the list; with no cities there is
		// nothing to jump to.
		if (activity.cities == null) {
			return;
		}
		int position = activity.getPositionForSection(s.charAt(0));
		// -1 means no city has this letter, so the list stays where it is.
		if (position != -1) {
			activity.cityList.setSelection(position);
		}
	}
}
