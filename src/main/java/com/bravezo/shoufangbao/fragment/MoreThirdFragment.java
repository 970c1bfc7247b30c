/*
 * Reuses MoreFirstFragment's view with centre_more2 as its text.
 */
package com.bravezo.shoufangbao.fragment;

import com.bravezo.shoufangbao.R;

/** Page 3 of MoreFragmentActivity ("posmore" 2). */
public class MoreThirdFragment extends MoreFirstFragment {

	@Override
	int title() {
		return R.string.centre_more2;
	}
}
