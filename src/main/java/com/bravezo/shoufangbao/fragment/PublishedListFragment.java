/*
 * A ReleaseListFragment that asks "house_mine" for state 1.
 */
package com.bravezo.shoufangbao.fragment;

public class PublishedListFragment extends ReleaseListFragment {

	@Override
	int state() {
		return 1;
	}
}
