/*
 * Shows trades under two tabs, a current list and a history, that share one frame. MyTradeLoadTask
 * starts as soon as the screen is created. The tab listeners get this activity and can call
 * switchFragment. No fragment is added in onCreate, and currentFragment starts out null.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravezo.shoufangbao.fragment.TradeHistoryFragment;
import com.bravezo.shoufangbao.fragment.TradeListFragment;
import com.bravezo.shoufangbao.util.CommonUtils;

public class MyTradeActivity extends FragmentActivity {
	Fragment currentFragment;
    Button leftTab, rightTab;
    TextView titleView;
    TradeListFragment firstFragment;
    TradeHistoryFragment secondFragment;
    ProgressBar progressBar;
	private MyTradeLoadTask loadTask;
	
	/**
	 * Does nothing when the target is already current. Otherwise it hides from, adds the target on
	 * its first use, and after that only shows it.
	 */
	protected void switchFragment(Fragment from, Fragment to) {
	    if (currentFragment == to) return;
	    currentFragment = to;
	    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
	    if (!to.isAdded()) {
	        trans.hide(from).add(R.id.mytrade_frame, to);
	    } else {
	        trans.hide(from).show(to);
	    }
	    trans.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytrade);
		leftTab = (Button) findViewById(R.id.mytrade_bleft);
		rightTab = (Button) findViewById(R.id.mytrade_bright);
		titleView = (TextView) findViewById(R.id.navbar_title);
		progressBar = (ProgressBar) findViewById(R.id.mytrade_pb);
		// Both fragments are made up front, so switchFragment can reuse the same instances every
		// time.
		secondFragment = new TradeHistoryFragment();
		firstFragment = new TradeListFragment();
	 	CommonUtils.initTitleBar(this, "房源交易");
		this.loadTask = new MyTradeLoadTask(this);
		// The task is kept in a field and gets this activity, so it can reach the progress bar and
		// fragments through their package-private fields.
		this.loadTask.execute();

		leftTab.setOnClickListener(new TradeLeftTabClickListener(this));
		rightTab.setOnClickListener(new TradeRightTabClickListener(this));
	}

}
