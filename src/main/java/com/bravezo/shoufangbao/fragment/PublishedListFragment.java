package com.bravezo.shoufangbao.fragment;

/** The user's published listings. */
public class PublishedListFragment extends ReleaseListFragment {

	@Override
	int state() {
		return 1;
	}
}
