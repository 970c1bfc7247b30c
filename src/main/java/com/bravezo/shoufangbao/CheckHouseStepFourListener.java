/*
 * A TradeUpdateListener fixed to step 4; the parent does the update.
 */
package com.bravezo.shoufangbao;

public class CheckHouseStepFourListener extends TradeUpdateListener {

	public CheckHouseStepFourListener(CheckHouseTradeActivity activity) {
		super(activity, 4);
	}
}
