/*
 * Reuses MoreFirstFragment's view with centre_more1 as its text.
 */
package com.bravezo.shoufangbao.fragment;

import com.bravezo.shoufangbao.R;

/** Page 2 of MoreFragmentActivity ("posmore" 1). */
public class MoreSecondFragment extends MoreFirstFragment {

	@Override
	int title() {
		return R.string.centre_more1;
	}
}
