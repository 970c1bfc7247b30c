package com.bravezo.shoufangbao;

public class ReleaseBackClickListener extends BackClickListener3 {

	public ReleaseBackClickListener(ReleaseRequirementActivity activity) {
		super(activity);
	}
}
