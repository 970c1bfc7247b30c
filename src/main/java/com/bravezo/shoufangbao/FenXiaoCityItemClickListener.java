/*
 * Returns the tapped city's name to whoever started FenXiaoCityActivity. The row position indexes
 * activity.cities, the name is sent back as the "city" extra with RESULT_OK, and the screen then
 * closes.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.City;

public class FenXiaoCityItemClickListener implements AdapterView.OnItemClickListener {

	private final FenXiaoCityActivity activity;

	public FenXiaoCityItemClickListener(FenXiaoCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("city", ((City) activity.cities.get(position)).getName());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
