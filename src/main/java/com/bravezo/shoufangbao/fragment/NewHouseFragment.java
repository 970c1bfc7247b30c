/*
 * A HouseListFragment whose kind is "new", sent as the "kind" field.
 */
package com.bravezo.shoufangbao.fragment;

public class NewHouseFragment extends HouseListFragment {

	@Override
	String kind() {
		return "new";
	}
}
