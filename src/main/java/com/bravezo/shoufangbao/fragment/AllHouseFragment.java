package com.bravezo.shoufangbao.fragment;

/** All the city's published listings, newest first. */
public class AllHouseFragment extends HouseListFragment {

	@Override
	String kind() {
		return "all";
	}
}
