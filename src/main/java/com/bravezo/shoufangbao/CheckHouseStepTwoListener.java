package com.bravezo.shoufangbao;

/** Step 2 of the trade. */
public class CheckHouseStepTwoListener extends TradeUpdateListener {

	public CheckHouseStepTwoListener(CheckHouseTradeActivity activity) {
		super(activity, 2);
	}
}
