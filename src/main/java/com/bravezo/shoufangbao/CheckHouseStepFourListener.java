package com.bravezo.shoufangbao;

/** Step 4 of the trade. */
public class CheckHouseStepFourListener extends TradeUpdateListener {

	public CheckHouseStepFourListener(CheckHouseTradeActivity activity) {
		super(activity, 4);
	}
}
