package com.bravezo.shoufangbao.filter;

import android.content.Context;

/** 类型: 不限 (0) or the business type, 1 住宅, 2 公寓, 3 别墅, 4 商铺, 5 写字楼. */
public class TypeFilterTab extends FilterTab {

	public TypeFilterTab(Context context) {
		super(context, "类型", 0);
		String[] types = { "不限", "住宅", "公寓", "别墅", "商铺", "写字楼" };
		for (int i = 0; i < types.length; i++) {
			addOption(types[i], i);
		}
	}
}
