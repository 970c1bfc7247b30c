/*
 * The house list of kind "all".
 */
package com.bravezo.shoufangbao.fragment;

public class AllHouseFragment extends HouseListFragment {

	@Override
	String kind() {
		return "all";
	}
}
