package com.bravezo.shoufangbao.fragment;

/** The signed-in user's favourite listings. */
public class CollectHouseFragment extends HouseListFragment {

	@Override
	String kind() {
		return "collect";
	}
}
