/*
 * Fills the price filter. Each band's value is its index, so 100-200万 is 2.
 */
package com.bravezo.shoufangbao.filter;

import android.content.Context;

/** 价格: 不限 (0) or a price band, 1 (under 100万) to 5 (1000万 and up). */
public class PriceFilterTab extends FilterTab {

	public PriceFilterTab(Context context) {
		super(context, "价格", 0);
		String[] bands = { "不限", "100万以下", "100-200万", "200-500万", "500-1000万", "1000万以上" };
		for (int i = 0; i < bands.length; i++) {
			addOption(bands[i], i);
		}
	}
}
