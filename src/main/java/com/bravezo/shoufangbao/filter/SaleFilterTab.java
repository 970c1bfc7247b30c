/*
 * The 出售/出租 filter, with values 1 and 2, starting at 1.
 */
package com.bravezo.shoufangbao.filter;

import android.content.Context;

public class SaleFilterTab extends FilterTab {

	public SaleFilterTab(Context context) {
		super(context, "出售", 1);
		addOption("出售", 1);
		addOption("出租", 2);
	}
}
