package com.bravezo.shoufangbao.fragment;

/** The city's listings published in the last 24 hours. */
public class NewHouseFragment extends HouseListFragment {

	@Override
	String kind() {
		return "new";
	}
}
