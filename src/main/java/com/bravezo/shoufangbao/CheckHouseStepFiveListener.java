package com.bravezo.shoufangbao;

/** Step 5 of the trade. */
public class CheckHouseStepFiveListener extends TradeUpdateListener {

	public CheckHouseStepFiveListener(CheckHouseTradeActivity activity) {
		super(activity, 5);
	}
}
