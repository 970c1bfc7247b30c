package com.bravezo.shoufangbao;

/** Step 3 of the trade. */
public class CheckHouseStepThreeListener extends TradeUpdateListener {

	public CheckHouseStepThreeListener(CheckHouseTradeActivity activity) {
		super(activity, 3);
	}
}
