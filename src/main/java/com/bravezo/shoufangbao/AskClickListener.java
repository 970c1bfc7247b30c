/*
 * Opens ChatHistoryActivity after fetching the chat conversation keyed by the demand's mobile
 * number; the returned conversation is not kept.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;

public class AskClickListener implements View.OnClickListener {

	private final SearchCustomDetailActivity activity;

	public AskClickListener(SearchCustomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.easemob.chat.EMChatManager.getInstance().getConversation(activity.demand.getMobile());
		activity.startActivity(new Intent(activity, ChatHistoryActivity.class));
	}
}
