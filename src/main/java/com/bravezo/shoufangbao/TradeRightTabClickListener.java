/*
 * The right tab reuses the left listener's select() with the second fragment and the tab roles
 * swapped.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class TradeRightTabClickListener extends TradeLeftTabClickListener {

	public TradeRightTabClickListener(MyTradeActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		select(activity.secondFragment, activity.rightTab, activity.leftTab);
	}
}
