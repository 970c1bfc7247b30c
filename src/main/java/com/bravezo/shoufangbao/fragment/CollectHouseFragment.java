/*
 * The house list of kind "collect".
 */
package com.bravezo.shoufangbao.fragment;

public class CollectHouseFragment extends HouseListFragment {

	@Override
	String kind() {
		return "collect";
	}
}
