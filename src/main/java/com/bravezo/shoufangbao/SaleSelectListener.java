/*
 * A TabSelectListener bound to the activity's saleTab, which must be set before construction.
 */
package com.bravezo.shoufangbao;

public class SaleSelectListener extends TabSelectListener {

	public SaleSelectListener(SearchCustomActivity activity) {
		super(activity, activity.saleTab);
	}
}
