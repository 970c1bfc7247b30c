/*
 * Switches the trade screen to its first fragment and recolours the two tab buttons. select()
 * holds the shared steps, so TradeRightTabClickListener only passes the second fragment and the
 * tabs in swapped order.
 */
package com.bravezo.shoufangbao;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

public class TradeLeftTabClickListener implements View.OnClickListener {

	final MyTradeActivity activity;

	public TradeLeftTabClickListener(MyTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		select(activity.firstFragment, activity.leftTab, activity.rightTab);
	}

	/** Shows the fragment and marks its tab as the chosen one. */
	void select(Fragment fragment, Button chosen, Button other) {
		// Both buttons are recoloured on every call, so tapping the already-chosen tab leaves the
		// colours unchanged.
		activity.switchFragment(activity.currentFragment, fragment);
		Resources res = activity.getResources();
		chosen.setBackgroundColor(res.getColor(R.color.commission_tabbgselected));
		chosen.setTextColor(res.getColor(R.color.commission_tabtextselected));
		other.setBackgroundColor(res.getColor(R.color.commission_tabbgnormal));
		other.setTextColor(res.getColor(R.color.commission_tabtextsnormal));
	}
}
