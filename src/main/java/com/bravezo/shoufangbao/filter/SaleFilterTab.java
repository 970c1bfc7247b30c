package com.bravezo.shoufangbao.filter;

import android.content.Context;

/** 出售 (ttype 1, the default) or 出租 (ttype 2). */
public class SaleFilterTab extends FilterTab {

	public SaleFilterTab(Context context) {
		super(context, "出售", 1);
		addOption("出售", 1);
		addOption("出租", 2);
	}
}
