/*
 * Opens HouseTypeImagePagerActivity for the tapped layout, passing the Layout at the same position
 * in the activity's layouts list as the "layout" extra; that list has to match the rows
 * HouseModelAdapter shows.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.Layout;

public class HouseModelItemClickListener implements AdapterView.OnItemClickListener {

	private final MoreHouseModelActivity activity;

	public HouseModelItemClickListener(MoreHouseModelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, HouseTypeImagePagerActivity.class);
		intent.putExtra("layout", (Layout) activity.layouts.get(position));
		activity.startActivity(intent);
	}
}
