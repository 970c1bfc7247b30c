/*
 * Returns the current user's own city from CenterCityActivity: a tap sets RESULT_OK with the
 * user's residecity and cityid under the same "city" and "cityid" keys that CityItemClickListener
 * uses, then closes the screen.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.User;

public class CityHintClickListener implements View.OnClickListener {

	private final CenterCityActivity activity;

	public CityHintClickListener(CenterCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		User user = User.currentUser();
		Intent result = new Intent();
		result.putExtra("city", user.residecity);
		result.putExtra("cityid", user.cityid);
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	}
}
