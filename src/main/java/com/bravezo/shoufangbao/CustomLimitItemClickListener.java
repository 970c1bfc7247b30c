/*
 * Opens TimeLineActivity for the tapped customer, passed under "customdata".
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class CustomLimitItemClickListener implements AdapterView.OnItemClickListener {

	private final CustomLimitActivity activity;

	public CustomLimitItemClickListener(CustomLimitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, TimeLineActivity.class);
		// The cast selects the Serializable overload of putExtra. The position must match the
		// adapter's order over the same customList.
		intent.putExtra("customdata", (java.io.Serializable) activity.customList.get(position));
		activity.startActivity(intent);
	}
}
