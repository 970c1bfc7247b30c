/*
 * Opens CheckHouseTradeActivity for the tapped trade, passing the Trade itself as the trade extra.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravezo.shoufangbao.greendao.data.Trade;

/** A row opens the trade's steps; the list's header rows come before the trades. */
public class TradeItemClickListener implements AdapterView.OnItemClickListener {

	private MyDetailHouseTradeActivity activity;

	public TradeItemClickListener(MyDetailHouseTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with two header rows, position 2 maps to trades index 0. Taps on headers or
		// past the end give an index outside the list and are ignored.
		int index = position - activity.listView.getHeaderViewsCount();
		if (activity.trades == null || index < 0 || index >= activity.trades.size()) {
			return;
		}
		Intent intent = new Intent(activity, CheckHouseTradeActivity.class);
		intent.putExtra("trade", (Trade) activity.trades.get(index));
		activity.startActivity(intent);
	}
}
