package com.bravezo.shoufangbao;

public class HouseGroupBackListener extends BackClickListener {

	public HouseGroupBackListener(HouseGroupActivity activity) {
		super(activity);
	}
}
