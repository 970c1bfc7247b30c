/*
 * Dials the other party of the trade shown in CheckHouseTradeActivity, choosing the side the same
 * way CheckHouseAskListener does.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.util.CommonUtils;

/** Dials the other party: the customer side for the house side's record, else the house side. */
public class CheckHousePhoneListener implements View.OnClickListener {

	private CheckHouseTradeActivity activity;

	public CheckHousePhoneListener(CheckHouseTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Trade trade = activity.trade;
		// For a Trade.FROM record getTmobile is used, for any other type getFmobile.
		String mobile = trade.getType() == Trade.FROM ? trade.getTmobile() : trade.getFmobile();
		// An empty number shows a toast and never opens the dialer.
		if (CommonUtils.isEmpty(mobile)) {
			CommonUtils.showMessage(activity, "对方没有留下电话");
			return;
		}
		// ACTION_DIAL only fills in the number, so the user still places the call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
	}
}
