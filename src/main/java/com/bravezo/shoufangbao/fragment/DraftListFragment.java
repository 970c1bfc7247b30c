package com.bravezo.shoufangbao.fragment;

/** The user's drafts: listings saved but not published. */
public class DraftListFragment extends ReleaseListFragment {

	@Override
	int state() {
		return 0;
	}
}
