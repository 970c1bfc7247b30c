/*
 * Maps the clicked tab view to a property-type code, lets the entry screen redraw its tabs for it,
 * and stores the code in selectedState.
 */
package com.bravezo.shoufangbao;

import android.view.View;

/** A property-type tab: 1 住宅, 2 公寓, 3 别墅, 4 商铺, 5 写字楼 (selectHouseTab's codes) is shown and kept. */
public class TabClickListener implements View.OnClickListener {

	private final EntryHouseSourceActivity activity;

	public TabClickListener(EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int code;
		// Any id not listed here falls to code 1, including a click from an unexpected view.
		switch (v.getId()) {
		case R.id.entrytv_apartment:
			code = 2;
			break;
		case R.id.entrytv_villa:
			code = 3;
			break;
		case R.id.entrytv_shop:
			code = 4;
			break;
		case R.id.entrytv_office:
			code = 5;
			break;
		default:
			code = 1;
			break;
		}
		// selectHouseTab runs before selectedState changes, so any code there that reads
		// selectedState still sees the previous tab.
		activity.selectHouseTab(code);
		activity.selectedState = code;
	}
}
