/*
 * A TradeUpdateListener fixed to step 2; the parent does the update.
 */
package com.bravezo.shoufangbao;

public class CheckHouseStepTwoListener extends TradeUpdateListener {

	public CheckHouseStepTwoListener(CheckHouseTradeActivity activity) {
		super(activity, 2);
	}
}
