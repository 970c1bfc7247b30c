package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.filter.FilterTab;

/** A choice on the sale tab reloads the search from its first page. */
public class SaleSelectListener implements FilterTab.OnSelectListener {

	private final SearchCustomActivity activity;

	public SaleSelectListener(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String showText, int value) {
		activity.onTabSelected(activity.saleTab, showText, value);
	}
}
