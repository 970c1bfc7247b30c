/*
 * Binds one FilterTab to the search screen. Each selection is forwarded to onTabSelected together
 * with that tab, so one activity method can serve several tabs.
 */
package com.bravezo.shoufangbao;

import com.bravezo.shoufangbao.filter.FilterTab;

public class TabSelectListener implements FilterTab.OnSelectListener {

	private final SearchCustomActivity activity;
	private final FilterTab tab;

	TabSelectListener(SearchCustomActivity activity, FilterTab tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public void onSelect(String showText, int value) {
		activity.onTabSelected(tab, showText, value);
	}
}
