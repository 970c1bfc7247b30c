/*
 * A TradeUpdateListener fixed to step 5; the parent does the update.
 */
package com.bravezo.shoufangbao;

public class CheckHouseStepFiveListener extends TradeUpdateListener {

	public CheckHouseStepFiveListener(CheckHouseTradeActivity activity) {
		super(activity, 5);
	}
}
