/*
 * Gets the chat conversation keyed by the listing's mobile number without using the result. It
 * then opens ChatHistoryActivity with no extras.
 */
package com.bravezo.shoufangbao;

import android.view.View;

public class HouseDetailAskClickListener implements View.OnClickListener {

	private final SearchHouseDetailActivity activity;

	public HouseDetailAskClickListener(SearchHouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.easemob.chat.EMChatManager.getInstance().getConversation(activity.house.getMobile());
		activity.startActivity(new android.content.Intent(activity, ChatHistoryActivity.class));
	}
}
