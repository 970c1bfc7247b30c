/*
 * Returns the tapped city to the caller of CenterCityActivity as RESULT_OK, with its name under
 * "city" and its id under "cityid", then finishes.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.CenterCity;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

	private final CenterCityActivity activity;

	public CityItemClickListener(CenterCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.cities directly and the element is cast, so the list must
		// hold CenterCity objects in the same order as the rows on screen.
		CenterCity city = (CenterCity) activity.cities.get(position);
		Intent result = new Intent();
		result.putExtra("city", city.getName());
		result.putExtra("cityid", city.getId());
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
