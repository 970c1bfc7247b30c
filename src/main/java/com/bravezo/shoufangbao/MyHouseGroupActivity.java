/*
 * Sets up the list with 1dp dividers above and below its header and footer, and titles the screen.
 * The fields are package-private, so the load task and refresh listener in this package can reach
 * the adapter, list, progress bar and group data.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bravezo.shoufangbao.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Lists the user's house groups. Loading starts here with MyHouseGroupLoadTask, and a pull triggers
 * HouseGroupRefreshListener.
 */
public class MyHouseGroupActivity extends BaseActivity {
	MyHouseGroupAdapter groupAdapter;
	MyHouseGroupLoadTask groupTask;
	PullToRefreshListView refreshList;
	ListView listView;
	ProgressBar progressBar;
	ArrayList groups;
	/**
	 * Starts true for each new activity instance.
	 */
	boolean firstLoad = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myhousegroup);
		refreshList = (PullToRefreshListView) findViewById(R.id.center_housegroup_refresh);
		progressBar = (ProgressBar) findViewById(R.id.center_housegroup_pb);
		listView = refreshList.getRefreshableView();
		// 1dp divider
		listView.setDividerHeight((int) (CommonUtils.getDensity(this) * 1 + 0.5f));   
		
		listView.setHeaderDividersEnabled( true );
        listView.setFooterDividersEnabled( true );
        CommonUtils.initTitleBar(this, "我的看房团");
    	refreshList.setOnRefreshListener(new HouseGroupRefreshListener(this));
    	this.groupTask = new MyHouseGroupLoadTask(this);
	    // The load starts only after the refresh listener is in place and the list is configured.
	    groupTask.execute();
	}
	
}
