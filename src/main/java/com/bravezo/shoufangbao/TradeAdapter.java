/*
 * Binds Trade records to item_trade rows. Each row shows the other party's name, a stage label
 * from the trade_stages array, and the time of the latest stage reached. A trade of type
 * Trade.FROM shows tusername, and any other type shows fusername.
 */
package com.bravezo.shoufangbao;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.util.CommonUtils;

public class TradeAdapter extends BaseAdapter {

	private Context context;
	private List<Trade> trades;

	public TradeAdapter(Context context, List<Trade> trades) {
		this.context = context;
		this.trades = trades;
	}

	@Override
	public int getCount() {
		return trades.size();
	}

	@Override
	public Object getItem(int position) {
		return trades.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_trade, parent, false);
		}
		Trade trade = trades.get(position);
		// Status is a 1-based index into this array; for example, status 3 shows stages[2], while
		// 0 or anything past the array shows an empty label.
		String[] stages = context.getResources().getStringArray(R.array.trade_stages);
		int status = trade.getStatus();
		((TextView) convertView.findViewById(R.id.trade_item_name))
				.setText(trade.getType() == Trade.FROM ? trade.getTusername() : trade.getFusername());
		((TextView) convertView.findViewById(R.id.trade_item_stage))
				.setText(status >= 1 && status <= stages.length ? stages[status - 1] : "");
		((TextView) convertView.findViewById(R.id.trade_item_time)).setText(CommonUtils.formatTime(stageTime(trade) * 1000L));
		return convertView;
	}

	/** The latest time set among ctime1 up to the stage's own. */
	private static long stageTime(Trade trade) {
		Long[] times = { trade.getCtime1(), trade.getCtime2(), trade.getCtime3(), trade.getCtime4(), trade.getCtime5() };
		long time = 0;
		// Only stages up to status are scanned. For example, with status 3, ctime1=100, ctime2=0
		// and ctime3=300, the result is 300; with ctime3=0 it would be 100. A status of 0 or below
		// returns 0.
		for (int i = 0; i < Math.min(trade.getStatus(), times.length); i++) {
			if (times[i] != null && times[i] > 0) {
				time = times[i];
			}
		}
		return time;
	}
}
