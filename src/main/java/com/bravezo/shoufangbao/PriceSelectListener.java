package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.filter.FilterTab;

/** A choice on the price tab reloads the search from its first page. */
public class PriceSelectListener implements FilterTab.OnSelectListener {

	private final SearchCustomActivity activity;

	public PriceSelectListener(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String showText, int value) {
		activity.onTabSelected(activity.priceTab, showText, value);
	}
}
