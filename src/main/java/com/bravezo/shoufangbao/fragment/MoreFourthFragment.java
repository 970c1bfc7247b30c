/*
 * Reuses MoreFirstFragment's view with centre_more3 as its text.
 */
package com.bravezo.shoufangbao.fragment;

import com.bravezo.shoufangbao.R;

/** Page 4 of MoreFragmentActivity ("posmore" 3). */
public class MoreFourthFragment extends MoreFirstFragment {

	@Override
	int title() {
		return R.string.centre_more3;
	}
}
