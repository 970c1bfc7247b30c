package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.filter.FilterTab;

/** A choice on the type tab reloads the search from its first page. */
public class TypeSelectListener implements FilterTab.OnSelectListener {

	private final SearchCustomActivity activity;

	public TypeSelectListener(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String showText, int value) {
		activity.onTabSelected(activity.typeTab, showText, value);
	}
}
