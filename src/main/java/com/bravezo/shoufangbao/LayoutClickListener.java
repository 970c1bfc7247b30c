package com.bravezo.shoufangbao;

public class LayoutClickListener extends HouseTypeClickListener {

	public LayoutClickListener(EntryHouseSourceActivity activity) {
		super(activity);
	}
}
