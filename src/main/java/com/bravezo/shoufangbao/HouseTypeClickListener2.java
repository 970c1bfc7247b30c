package com.bravezo.shoufangbao;

public class HouseTypeClickListener2 extends HouseTypeLayoutClickListener {

	public HouseTypeClickListener2(ReleaseRequirementActivity activity) {
		super(activity);
	}
}
