/*
 * When a customer is picked, it is returned to the calling screen under "custom" with RESULT_OK,
 * and ReportHouseGroupActivity is closed.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.Custom;

public class CustomItemClickListener implements AdapterView.OnItemClickListener {

	private final ReportHouseGroupActivity activity;

	public CustomItemClickListener(ReportHouseGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The position indexes customList directly, so the list view must show exactly that list
		// in that order.
		data.putExtra("custom", (Custom) activity.customList.get(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
