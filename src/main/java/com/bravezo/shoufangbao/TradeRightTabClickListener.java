package com.bravezo.shoufangbao;

import android.content.res.Resources;
import android.view.View;

/** The right tab shows the finished trades and marks itself as the chosen tab. */
public class TradeRightTabClickListener implements View.OnClickListener {

	private MyTradeActivity activity;

	public TradeRightTabClickListener(MyTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchFragment(activity.currentFragment, activity.secondFragment);
		Resources res = activity.getResources();
		activity.rightTab.setBackgroundColor(res.getColor(R.color.commission_tabbgselected));
		activity.rightTab.setTextColor(res.getColor(R.color.commission_tabtextselected));
		activity.leftTab.setBackgroundColor(res.getColor(R.color.commission_tabbgnormal));
		activity.leftTab.setTextColor(res.getColor(R.color.commission_tabtextsnormal));
	}
}
