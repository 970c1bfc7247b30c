package com.bravezo.shoufangbao;

import android.content.res.Resources;
import android.view.View;

/** The left tab shows the open trades and marks itself as the chosen tab. */
public class TradeLeftTabClickListener implements View.OnClickListener {

	private MyTradeActivity activity;

	public TradeLeftTabClickListener(MyTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchFragment(activity.currentFragment, activity.firstFragment);
		Resources res = activity.getResources();
		activity.leftTab.setBackgroundColor(res.getColor(R.color.commission_tabbgselected));
		activity.leftTab.setTextColor(res.getColor(R.color.commission_tabtextselected));
		activity.rightTab.setBackgroundColor(res.getColor(R.color.commission_tabbgnormal));
		activity.rightTab.setTextColor(res.getColor(R.color.commission_tabtextsnormal));
	}
}
