/*
 * A TradeUpdateListener fixed to step 3; the parent does the update.
 */
package com.bravezo.shoufangbao;

public class CheckHouseStepThreeListener extends TradeUpdateListener {

	public CheckHouseStepThreeListener(CheckHouseTradeActivity activity) {
		super(activity, 3);
	}
}
