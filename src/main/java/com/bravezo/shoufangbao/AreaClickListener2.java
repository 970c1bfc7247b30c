package com.bravezo.shoufangbao;

public class AreaClickListener2 extends AreaLayoutClickListener {

	public AreaClickListener2(ReleaseRequirementActivity activity) {
		super(activity);
	}
}
