/*
 * The house-type filter. A type's value is its index, with 0 for 不限.
 */
package com.bravezo.shoufangbao.filter;

import android.content.Context;

public class TypeFilterTab extends FilterTab {

	public TypeFilterTab(Context context) {
		super(context, "类型", 0);
		String[] types = { "不限", "住宅", "公寓", "别墅", "商铺", "写字楼" };
		for (int i = 0; i < types.length; i++) {
			addOption(types[i], i);
		}
	}
}
