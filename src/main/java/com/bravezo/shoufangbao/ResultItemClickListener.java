/*
 * Opens SearchCustomDetailActivity for the tapped search result and passes its AllDemand as the
 * "alldemand" extra.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.AllDemand;

public class ResultItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchCustomActivity activity;

	public ResultItemClickListener(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header views, so they are subtracted first. With one header,
		// position 3 maps to resultList index 2, and a tap on the header gives -1.
		int index = position - activity.listView.getHeaderViewsCount();
		// Ignores taps on headers, taps before any results are loaded, and positions past the
		// list's end.
		if (activity.resultList == null || index < 0 || index >= activity.resultList.size()) {
			return;
		}
		Intent intent = new Intent(activity, SearchCustomDetailActivity.class);
		intent.putExtra("alldemand", (AllDemand) activity.resultList.get(index));
		activity.startActivity(intent);
	}
}
