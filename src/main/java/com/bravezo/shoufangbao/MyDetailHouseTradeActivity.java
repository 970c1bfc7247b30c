/*
 * Shows the user's trades in a pull-to-refresh list. It keeps rows in step with Trade objects
 * posted on the event bus. TradeLoadTask is started in onCreate, a pull goes to
 * TradeRefreshListener, and row taps go to TradeItemClickListener. The activity registers with the
 * bus in onCreate and unregisters in onDestroy, which keeps its event handler active only while
 * the screen exists.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bravezo.shoufangbao.event.EventBusHelper;
import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MyDetailHouseTradeActivity extends BaseActivity {
	int sid, ptype;
	TradeLoadTask task;
	PullToRefreshListView refreshList;
	ListView listView;
	TradeAdapter adapter;
	ProgressBar progressBar;
	ArrayList trades;
	boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydetailtrade);
		EventBusHelper.getDefault().register(this);
		// Both extras default to 0 when absent, and they are kept in package-private fields that
		// same-package helpers can read.
		this.sid = getIntent().getIntExtra("sid", 0);
		this.ptype = getIntent().getIntExtra("ptype", 0);
		CommonUtils.initTitleBar(this, "我的交易");
		progressBar = (ProgressBar) findViewById(R.id.mydetailtrade_pb);
		refreshList = (PullToRefreshListView) findViewById(R.id.mydetailtrade_refresh);
		listView = refreshList.getRefreshableView();
		// 1dp divider
		listView.setDividerHeight((int) (CommonUtils.getDensity(this) * 1 + 0.5f));
		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);
		this.task = new TradeLoadTask(this);
		this.task.execute();
		refreshList.setOnRefreshListener(new TradeRefreshListener(this));
		listView.setOnItemClickListener(new TradeItemClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.getDefault().unregister(this);
	}
	/**
	 * Runs on the main thread for each posted Trade. It swaps in the first entry with an equal id
	 * and refreshes the adapter. A null trade, or an id not in the list, changes nothing.
	 */
	public void onEventMainThread(Trade trade) {
		if (trade != null) {
			for (int i = 0; i < trades.size(); i++) {
				if (((Trade) trades.get(i)).getId().equals(trade.getId())) {
					trades.set(i, trade);
					adapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}
}
