/*
 * A TabSelectListener bound to the search screen's price tab.
 */
package com.bravezo.shoufangbao;

public class PriceSelectListener extends TabSelectListener {

	public PriceSelectListener(SearchCustomActivity activity) {
		super(activity, activity.priceTab);
	}
}
