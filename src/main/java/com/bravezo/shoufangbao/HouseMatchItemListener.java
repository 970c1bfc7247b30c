/*
 * Handles list-level taps on the house-match screen: it takes the customer at the tapped position
 * in the activity's current list and reuses HouseMatchItemClickListener to open their timeline.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.Custom;

public class HouseMatchItemListener implements AdapterView.OnItemClickListener {

	private final HouseMatchActivity activity;

	public HouseMatchItemListener(HouseMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new HouseMatchItemClickListener(activity, (Custom) activity.list.get(position), position).onClick(view);
	}
}
