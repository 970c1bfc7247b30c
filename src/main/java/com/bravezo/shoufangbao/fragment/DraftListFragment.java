/*
 * The release list of state 0.
 */
package com.bravezo.shoufangbao.fragment;

public class DraftListFragment extends ReleaseListFragment {

	@Override
	int state() {
		return 0;
	}
}
