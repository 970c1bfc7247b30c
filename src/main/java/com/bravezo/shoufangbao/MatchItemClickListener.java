/*
 * Opens the listing at the tapped position of the activity's matched list by reusing
 * DailyNewAddClickListener with it.
 */
package com.bravezo.shoufangbao;

import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;

public class MatchItemClickListener implements AdapterView.OnItemClickListener {

	private final CustomMatchActivity activity;

	public MatchItemClickListener(CustomMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new DailyNewAddClickListener(activity, (DailyNewAdd) activity.matchedList.get(position)).onClick(view);
	}
}
