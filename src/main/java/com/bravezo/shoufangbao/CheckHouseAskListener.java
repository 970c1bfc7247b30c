package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.easemob.chat.EMChatManager;

/**
 * Starts a chat with the other party of the trade shown in CheckHouseTradeActivity.
 */
public class CheckHouseAskListener implements View.OnClickListener {

	private CheckHouseTradeActivity activity;

	public CheckHouseAskListener(CheckHouseTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Trade trade = activity.trade;
		// For a Trade.FROM record the t-side username is used, for any other type the f-side one.
		String username = trade.getType() == Trade.FROM ? trade.getTusername() : trade.getFusername();
		// With no username a toast is shown and no conversation is opened.
		if (CommonUtils.isEmpty(username)) {
			CommonUtils.showMessage(activity, "无法联系对方");
			return;
		}
		// The conversation is fetched before ChatHistoryActivity starts.
		EMChatManager.getInstance().getConversation(username);
		activity.startActivity(new Intent(activity, ChatHistoryActivity.class));
	}
}
