package com.bravezo.shoufangbao;

public class ReportBackClickListener extends BackClickListener {

	public ReportBackClickListener(ReportHouseGroupActivity activity) {
		super(activity);
	}
}
