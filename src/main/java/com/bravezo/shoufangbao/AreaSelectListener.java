package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.filter.FilterTab;

/** A choice on the area tab reloads the search from its first page. */
public class AreaSelectListener implements FilterTab.OnSelectListener {

	private final SearchCustomActivity activity;

	public AreaSelectListener(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String showText, int value) {
		activity.onTabSelected(activity.areaTab, showText, value);
	}
}
