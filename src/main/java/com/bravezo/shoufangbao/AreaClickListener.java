package com.bravezo.shoufangbao;

public class AreaClickListener extends AddressClickListener {

	public AreaClickListener(EntryHouseSourceActivity activity) {
		super(activity);
	}
}
