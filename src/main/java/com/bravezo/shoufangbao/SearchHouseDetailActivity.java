/*
 * Shows the detail page of one house listing, which is read from the launching intent. It fills
 * text fields and a photo carousel from that listing's fields. When the listing's uid equals the
 * current user's uid, the page hides the title-right icon and the contact layout and shows the
 * check button. For any other user it shows the contact layout and starts a HouseDetailLoadTask.
 * updateTradeSteps separately paints a five-step trade progress strip up to a given step. Clicks
 * are handed to listener classes that each receive this activity, and carousel auto-scroll runs
 * only between onResume and onPause.
 */
package com.bravezo.shoufangbao;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

public class SearchHouseDetailActivity extends BaseActivity {

	
	//--Layout elements
	ScrollView scrollView;
	private TextView titleText;
	private ImageView titleLeftImage;
	ImageView titleRightImage;
	
	ImageView exampleImage;
	LinearLayout exampleLayout;
	ArrayList dataList;
	
	
	private Button askButton;
	private Button callButton;
	private Button addCustomButton;
	
	ImageView startImage;
	private LinearLayout stepTwoLayout;
	private LinearLayout stepThreeLayout;
	private LinearLayout stepFourLayout;
	private LinearLayout stepFiveLayout;
	private TextView stepTwoName;
	private TextView stepThreeName;
	private TextView stepFourName;
	private TextView stepFiveName;
	private TextView stepTwoTime;
	private TextView stepThreeTime;
	private TextView stepFourTime;
	private TextView stepFiveTime;
	
	private ImageView startPointOne;
	private ImageView startPointTwo;
	private ImageView startPointThree;
	private ImageView startPointFour;
	
	
	
	private AutoScrollViewPager imagePager;
	private CirclePageIndicator pageIndicator;
	/**
	 * Holds one entry per '&'-separated part of the listing's url field, filled in onCreate after
	 * initViews creates the list.
	 */
	ArrayList imageUrls;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	HousePagerAdapter pagerAdapter;
		
	private TextView nameText;
	private TextView typeText;
	private TextView priceText;
	private TextView addrText;
	private TextView commissionText;
	private TextView sizeText;
	private TextView layoutText;
	private TextView addressText;
	private TextView introText;
	private TextView dcTimeText;
	
	private LinearLayout contactLayout;
	
	private Button checkButton;
	private Button checkCustomButton;
	
	CheckBox protocolCheck;
	private TextView protocolText;
	
	//--Other
	private HouseDetailLoadTask loadTask;
	ProgressDialog progressDialog;
	
	//--Data
	DailyNewAdd house;
	private TextView stepOneTime;
	
	
	/**
	 * Must run after setContentView, because findViewById searches the inflated layout and would
	 * return null before it. It must also run before the URL loop in onCreate, since it creates
	 * imageUrls.
	 */
	private void initViews()
	{
		
		scrollView = (ScrollView) findViewById(R.id.searchhousedetail_scrollview);
		titleText = (TextView) findViewById(R.id.searchhousedetail_title);
		titleLeftImage = (ImageView) findViewById(R.id.searchhousedetail_titleleft);
		titleRightImage = (ImageView) findViewById(R.id.searchhousedetail_titleright);
		
		askButton = (Button) findViewById(R.id.searchhousedetail_ask);
		callButton = (Button) findViewById(R.id.searchhousedetail_call);
		addCustomButton = (Button) findViewById(R.id.searchhousedetail_addcustom);
		
		imagePager = (AutoScrollViewPager) findViewById(R.id.searchhousedetail_pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.searchhousedetail_indicator);
		
		nameText = (TextView) findViewById(R.id.searchhousedetail_name);
		typeText = (TextView) findViewById(R.id.searchhousedetail_ttype);
		priceText = (TextView) findViewById(R.id.searchhousedetail_price);
		addrText = (TextView) findViewById(R.id.searchhousedetail_addr);
		commissionText = (TextView) findViewById(R.id.searchhousedetail_commission);
		sizeText = (TextView) findViewById(R.id.searchhousedetail_size);
		layoutText = (TextView) findViewById(R.id.searchhousedetail_dlayout);
		addressText = (TextView) findViewById(R.id.searchhousedetail_address);
		introText = (TextView) findViewById(R.id.searchhousedetail_introduction);
		
		
		
		contactLayout = (LinearLayout) findViewById(R.id.searchhousedetail_vlayout);
		checkButton = (Button) findViewById(R.id.searchhousedetail_check);
		checkCustomButton = (Button) findViewById(R.id.searchhousedetail_checkcustom);
		
		exampleImage = (ImageView) findViewById(R.id.searchhousedetail_imageexample);
		exampleLayout = (LinearLayout) findViewById(R.id.searchhousedetail_layoutexample);

		
		startImage = (ImageView) findViewById(R.id.trade_start);
		startPointOne = (ImageView) findViewById(R.id.trade_start_pointone);
		stepTwoLayout = (LinearLayout) findViewById(R.id.tradehouse_steptwolayout);
		stepTwoName = (TextView) findViewById(R.id.tradehouse_steptwoname);
		stepTwoTime = (TextView) findViewById(R.id.tradehouse_steptwotime);
		startPointTwo = (ImageView) findViewById(R.id.trade_start_pointwo);
		stepThreeLayout = (LinearLayout) findViewById(R.id.tradehouse_stepthreelayout);
		stepThreeName = (TextView) findViewById(R.id.tradehouse_stepthreename);
		stepThreeTime = (TextView) findViewById(R.id.tradehouse_stepthreetime);
		startPointThree = (ImageView) findViewById(R.id.trade_start_pointhree);
		stepFourLayout = (LinearLayout) findViewById(R.id.tradehouse_stepfourlayout);
		stepFourName = (TextView) findViewById(R.id.tradehouse_stepfourname);
		stepFourTime = (TextView) findViewById(R.id.tradehouse_stepfourtime);
		startPointFour = (ImageView) findViewById(R.id.trade_start_pointfour);
		stepFiveLayout = (LinearLayout) findViewById(R.id.tradehouse_stepfivelayout);
		stepFiveName = (TextView) findViewById(R.id.tradehouse_stepfivename);
		stepFiveTime = (TextView) findViewById(R.id.tradehouse_stepfivetime);
		
		dcTimeText = (TextView) findViewById(R.id.searchhousedetail_dctime);
		protocolCheck = (CheckBox) findViewById(R.id.checkbox);
		protocolText = (TextView) findViewById(R.id.protocol);
		
		stepOneTime = (TextView) findViewById(R.id.tradehouse_steponetime);
		
		imageUrls=new ArrayList();
	}
	
	
	int stepIndex = 0;

	//true代表需要
	final boolean checkVerifyRequired() {
		// The user-type test runs first, so a user who isn't TYPE_NORMALUSER gets the registration
		// message even if verify is 1. The result is false only for a normal user whose verify is
		// exactly 1.
		User user = User.currentUser();
			if (user.usertype != User.TYPE_NORMALUSER) {
				CommonUtils.showMessage(this, "推荐客户需要注册并进行身份认证，认证后可立获10元现金奖励");
				return true;
			}
			else if (user.verify != 1) {
				CommonUtils.showMessage(this, "推荐客户需要进行身份认证，认证后可立获10元现金奖励");
				return true;
			}
			
			return false;
		
	}
	
	
	/**
	 * The cases are cumulative: type k highlights steps 1 to k, with the extra rules for step five
	 * in cases 5 and 6. No case resets a view, so calling with a lower type after a higher one
	 * leaves the higher steps highlighted. Each step's time comes from the trade's matching
	 * ctimeN, multiplied by 1000 before CommonUtils.formatTime.
	 */
	public void updateTradeSteps(int type, Trade trade) {
		
		// This is set before the switch, so the example layout becomes visible for every type,
		// including values the switch ignores.
		exampleLayout.setVisibility(View.VISIBLE);

		switch (type) {
		case 1:
			// Step one is marked through startImage and startPointOne rather than a layout
			// background. Every case from 1 to 6 makes startImage unclickable.
			startImage.setImageResource(R.drawable.trade_startup);//up
			startPointOne.setImageResource(R.drawable.trade_pointup);//up
			startImage.setClickable(false);
			stepFiveLayout.setClickable(false);

			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			break;

		case 2:
			startImage.setImageResource(R.drawable.trade_startup);//up
			startPointOne.setImageResource(R.drawable.trade_pointup);//up
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			startPointTwo.setImageResource(R.drawable.trade_pointup);
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			
			
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			startImage.setClickable(false);
			stepFiveLayout.setClickable(false);
			break;
		
		case 3:
			
			
			startImage.setImageResource(R.drawable.trade_startup);//up
			startPointOne.setImageResource(R.drawable.trade_pointup);//up
			
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));

			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			startPointTwo.setImageResource(R.drawable.trade_pointup);//up
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));

			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			startPointThree.setImageResource(R.drawable.trade_pointup);//up
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			startImage.setClickable(false);
			stepFiveLayout.setClickable(false);
			break;
			
		case 4:
			startImage.setImageResource(R.drawable.trade_startup);//up
			startPointOne.setImageResource(R.drawable.trade_pointup);//up
			
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));

			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			startPointTwo.setImageResource(R.drawable.trade_pointup);//up
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));

			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			startPointThree.setImageResource(R.drawable.trade_pointup);//up
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			
			
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepFourLayout.setBackgroundResource(R.drawable.trade_up);//up
			startPointFour.setImageResource(R.drawable.trade_pointup);//up
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4()*1000));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			startImage.setClickable(false);
			// Type 4 is the only case that makes step five clickable without reading pstatus.
			stepFiveLayout.setClickable(true);
			break;
			
		case 5:
			startImage.setImageResource(R.drawable.trade_startup);//up
			startPointOne.setImageResource(R.drawable.trade_pointup);//up
			
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			startPointTwo.setImageResource(R.drawable.trade_pointup);//up
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			
			
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));

			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			startPointThree.setImageResource(R.drawable.trade_pointup);//up
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			
			
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));

			stepFourLayout.setBackgroundResource(R.drawable.trade_up);//up
			startPointFour.setImageResource(R.drawable.trade_pointup);//up
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4()*1000));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			// With pstatus 1, step five stays unhighlighted but becomes clickable. With pstatus 2,
			// it is highlighted with ctime5 and locked. With any other pstatus, step five's look
			// and clickability are left as they were.
			if (trade.getPstatus() == 1) {
				startImage.setClickable(false);
				stepFiveLayout.setClickable(true);
			}
			else if (trade.getPstatus() == 2){
				stepFiveLayout.setBackgroundResource(R.drawable.trade_up);
				stepFiveName.setTextColor(Color.parseColor("#dcdcdc"));
				stepFiveTime.setText(CommonUtils.formatTime(trade.getCtime5()*1000));
				stepFiveTime.setTextColor(Color.parseColor("#e9e9e9"));
				startImage.setClickable(false);
				stepFiveLayout.setClickable(false);
			}
			
			
			break;		
			
		// This case highlights all five steps and locks step five whatever pstatus is, matching
		// case 5 with pstatus 2.
		case 6:
			startImage.setImageResource(R.drawable.trade_startup);//up
			startPointOne.setImageResource(R.drawable.trade_pointup);//up
			
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			startPointTwo.setImageResource(R.drawable.trade_pointup);//up
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			
			
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));

			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			startPointThree.setImageResource(R.drawable.trade_pointup);//up
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			
			
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));

			stepFourLayout.setBackgroundResource(R.drawable.trade_up);//up
			startPointFour.setImageResource(R.drawable.trade_pointup);//up
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4()*1000));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepFiveLayout.setBackgroundResource(R.drawable.trade_up);//up
			stepFiveName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFiveTime.setText(CommonUtils.formatTime(trade.getCtime5() * 1000));
			stepFiveTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			startImage.setClickable(false);
			stepFiveLayout.setClickable(false);
			break;	
		// A type outside 1 to 6, such as 0, changes nothing beyond the example layout.
		default:
			break;
		}
	}
	
	/**
	 * The order matters: the layout, then the image options, then the listing, then the views,
	 * then the data, then the listeners, and finally the pager wiring.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchhouse_detail);
		imageLoader=ImageLoader.getInstance();
		// The same placeholder is shown while loading, for an empty URI and on failure. Images are
		// cached in memory and on disk, and EXIF orientation is honoured.
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.ic_distribute_empty)
		.showImageForEmptyUri(R.drawable.ic_distribute_empty)
		.showImageOnFail(R.drawable.ic_distribute_empty).cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true).build();
		
		// If the extra is missing, house is null and the uid comparison below throws a
		// NullPointerException.
		house=(DailyNewAdd) getIntent().getSerializableExtra("dailynewadd");
		initViews();
		
		// The listing owner gets no title-right icon. Its image still follows getCollect() further
		// down.
		if (house.getUid().equals(User.currentUser().uid)) {
			titleRightImage.setVisibility(View.GONE);
		}else {
			titleRightImage.setVisibility(View.VISIBLE);
		}

		// split takes a regex, but '&' has no special meaning, so "a.jpg&b.jpg" gives two URLs.
		// Trailing empty parts are dropped, so "a.jpg&" gives one.
		String[] urls=house.getUrl().split("&");
		for (int i = 0; i < urls.length; i++) {
			imageUrls.add(urls[i]);
		}
		
		titleText.setText(house.getTitle());
		nameText.setText(house.getTitle());
		addrText.setText(house.getAddr());
		// The listing's ctime is multiplied by the long 1000l, so the product is computed as a
		// long.
		dcTimeText.setText(CommonUtils.formatDate(house.getCtime() *1000l ));
		
		// A ttype of 1 prints the price in units of ten thousand yuan (a price of 120 shows
		// "价格120万元"). Any other ttype prints plain yuan. The same test picks the sale or rent
		// label below.
		if (house.getTtype() == 1) {
			priceText.setText("价格"+house.getPrice()+"万元");
		}else {
			priceText.setText("价格"+house.getPrice()+"元");
		}
		
		// A collect value of 0 shows icon_collectcancel. Any other value shows icon_collect.
		if (house.getCollect() == 0) {
			titleRightImage.setImageResource(R.drawable.icon_collectcancel);
		} else {
			titleRightImage.setImageResource(R.drawable.icon_collect);
		}
		
		if (house.getTtype() == 1) {
			typeText.setText("出售");
		}else {
			typeText.setText("出租");
		}
		commissionText.setText(house.getCommission());
		sizeText.setText(house.getSize()+"平米");
		layoutText.setText(house.getLayout());
		addressText.setText(house.getAddress());
		
		// An empty description is replaced by a "no introduction yet" text.
		if (CommonUtils.isEmpty(house.getDetails())) {
			introText.setText("暂无简介");
		}
		else {
			introText.setText(house.getDetails());
		}
		
		// This uses the same owner test as above. Only non-owners get the contact buttons and
		// trigger the load task, so the task never runs on the owner's own listing.
		if (house.getUid().equals(User.currentUser().uid)) {		
			contactLayout.setVisibility(View.GONE);
			checkButton.setVisibility(View.VISIBLE);

			} else {
			contactLayout.setVisibility(View.VISIBLE);
			checkButton.setVisibility(View.GONE);
			loadTask = new HouseDetailLoadTask(SearchHouseDetailActivity.this);
			loadTask.execute();
		}
		
		titleLeftImage.setOnClickListener(new FinishListener(this));
		titleRightImage.setOnClickListener(new TitleRightClickListener(this));
		askButton.setOnClickListener(new HouseDetailAskClickListener(this));
		callButton.setOnClickListener(new HouseDetailCallClickListener(this));
		addCustomButton.setOnClickListener(new HouseDetailAddCustomClickListener(this));
		checkCustomButton.setOnClickListener(new CheckCustomClickListener(this));
		checkButton.setOnClickListener(new HouseDetailCheckClickListener(this));
		
		startImage.setOnClickListener(new HouseDetailStartClickListener(this));
		stepFiveLayout.setOnClickListener(new HouseDetailStepFiveClickListener(this));
		
		protocolText.setOnClickListener(new ProtocolClickListener(this));
		
		//set view pager adapter
		if (pagerAdapter == null) {
			// The adapter is attached only after imageUrls has been filled above.
			pagerAdapter = new HousePagerAdapter(this);
			imagePager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.notifyDataSetChanged();
		}
		
		// CirclePageIndicator.setViewPager needs the pager to have an adapter already, so this
		// must stay after setAdapter. With snap on, the indicator jumps between pages instead of
		// sliding.
		pageIndicator.setViewPager(imagePager);
		pageIndicator.setSnap(true);
		imagePager.setScrollFactgor(5d);
		// ViewPager keeps up to 3 pages on each side of the current one alive, so nearby photos
		// aren't rebuilt while scrolling.
		imagePager.setOffscreenPageLimit(3); 
		imagePager.setOnPageClickListener(new PagerItemClickListener(this));
	}

	/**
	 * Stopping here pairs with the start in onResume, so the carousel never advances while the
	 * activity is in the background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		imagePager.stopAutoScroll();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();

		// Pages advance every 5000 ms, that is every 5 seconds.
		imagePager.startAutoScroll(5000);
	}
}
