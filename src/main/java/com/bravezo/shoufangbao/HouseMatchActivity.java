/*
 * Shows customers matched to the DailyNewAdd passed in as "dna". onCreate reads that record, binds
 * the views, fills the size, layout and price filter labels from it, attaches the list and filter
 * listeners, and starts HouseMatchLoadTask. The list, adapter, hint and progress dialog fields are
 * package-visible, so the task and listeners that receive this activity can reach them.
 */
package com.bravezo.shoufangbao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;

public class HouseMatchActivity extends BaseActivity {
	LinearLayout priceLayout;
	private TextView priceText;
	ListView listView;
	LinearLayout sizeLayout;
	private TextView sizeText;
	LinearLayout layoutLayout;
	private TextView layoutText;
	
	private LinearLayout filterLayout;
	
	TextView hintText;
	
	/**
	 * An untyped list whose element types depend on the code that fills it.
	 */
	ArrayList list;
	
	DailyNewAdd daily;
	
	ProgressDialog progressDialog;
	HouseMatchAdapter adapter;
	HouseMatchLoadTask loadTask;
	
	/**
	 * These are static, so a filter choice is shared by every instance of this screen for as long
	 * as the process lives. Each starts at "1".
	 */
	static String sizeType = "1";
	static String layoutType = "1";
	static String priceType = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_housematch);
		
		// Must be read before initViews, which fills the three filter labels from it.
		daily = (DailyNewAdd) getIntent().getSerializableExtra("dna");
		
		initViews();
		
		CommonUtils.initTitleBar(this, "匹配客户");
		
		// Row clicks can also be bound per view through bindItemClick.
		listView.setOnItemClickListener(new HouseMatchItemListener(this));
		
		sizeLayout.setOnClickListener(new HouseMatchSizeFilterClickListener(this));
		layoutLayout.setOnClickListener(new HouseMatchLayoutFilterClickListener(this));
		priceLayout.setOnClickListener(new HouseMatchPriceFilterClickListener(this));
		
		// The task starts after every listener is set and is kept in loadTask.
		loadTask = new HouseMatchLoadTask(this);
		loadTask.execute();
	}

	/**
	 * Gives each row view its own listener, which carries that row's customer and position.
	 */
	final void bindItemClick(View view,Custom custom,int position){
		view.setOnClickListener(new HouseMatchItemClickListener(this, custom, position));
	}
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.lv_hm);
		filterLayout = (LinearLayout) findViewById(R.id.filterlayout_hm);
		
		sizeLayout = (LinearLayout) findViewById(R.id.filtersize_layout);
		sizeText = (TextView) findViewById(R.id.filtersize_tv);
		layoutLayout = (LinearLayout) findViewById(R.id.filterlayout_layout);
		layoutText = (TextView) findViewById(R.id.filterlayout_tv);
		priceLayout = (LinearLayout) findViewById(R.id.filterprice_layout);
		priceText = (TextView) findViewById(R.id.filterprice_tv);
		
		hintText = (TextView) findViewById(R.id.hint_hm);
		
		// The size label appends 平方米 to the number, so 90 shows as 90平方米.
		sizeText.setText(daily.getSize()+"平方米");
		layoutText.setText(daily.getLayout());
		// A ttype of 1 shows the price in 万元; any other value shows it in 元. For example, 120
		// shows as "120万元" or "120元".
		if(daily.getTtype()==1){
			priceText.setText(daily.getPrice()+"万元");
		}else{
			priceText.setText(daily.getPrice()+"元");
		}
		
	}

	/**
	 * isShown is false when a view or any of its ancestors is not visible. The bar is hidden only
	 * when none of the three filters is shown, and this method never shows it again.
	 */
	protected void hideEmptyFilter() {
		if(!sizeLayout.isShown() && !layoutLayout.isShown() && !priceLayout.isShown()){
			filterLayout.setVisibility(View.GONE);
		}
		
	}
}
