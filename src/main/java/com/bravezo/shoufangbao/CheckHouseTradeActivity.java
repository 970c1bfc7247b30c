/*
 * Shows the progress of one trade as a five-step timeline. onCreate reads the Trade from the
 * launching intent, binds the step views, picks the header image from the trade's ptype, attaches
 * a click listener to each of steps two to five, and then calls renderTrade once. renderTrade maps
 * the trade's status to how many steps are drawn as reached and fills in each reached step's time.
 * It also decides which step layout, if any, stays clickable, and that choice depends on whether
 * the trade's type is Trade.FROM.
 */
package com.bravezo.shoufangbao;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.util.CommonUtils;

public class CheckHouseTradeActivity extends BaseActivity{
	private Button askButton;
	private Button phoneButton;
	
	private TextView stepOneTime;
	
	private LinearLayout stepTwoLayout;
	private TextView stepTwoName;
	private TextView stepTwoTime;
	private ImageView stepTwoPoint;
	
	private LinearLayout stepThreeLayout;
	private TextView stepThreeName;
	private TextView stepThreeTime;
	private ImageView stepThreePoint;
	
	private LinearLayout stepFourLayout;
	private TextView stepFourName;
	private TextView stepFourTime;
	private ImageView stepFourPoint;
	
	private LinearLayout stepFiveLayout;
	private TextView stepFiveName;
	private TextView stepFiveTime;
	
	private ImageView typeImage;
	
	
	/**
	 * The Trade being shown. It is set once in onCreate from the "trade" intent extra and read by
	 * renderTrade and by the header image choice.
	 */
	Trade trade;
	
	TradeUpdateListener tradeListener;
	
	/**
	 * Looks up every step view in activity_checkhousetrade. It must run after setContentView,
	 * otherwise findViewById returns null and the later calls on these fields throw. Step one has
	 * only a time view and step five has no point image, so those fields are absent.
	 */
	private void bindViews() {
		askButton = (Button) findViewById(R.id.checkhouse_ask);
		phoneButton = (Button) findViewById(R.id.checkhouse_phone);
		
		stepTwoLayout = (LinearLayout) findViewById(R.id.checkhouse_steptwolayout);
		stepTwoName = (TextView) findViewById(R.id.checkhouse_steptwoname);
		stepTwoTime = (TextView) findViewById(R.id.checkhouse_steptwotime);
		stepTwoPoint = (ImageView) findViewById(R.id.house_start_pointwo);
		
		stepThreeLayout = (LinearLayout) findViewById(R.id.checkhouse_stepthreelayout);
		stepThreeName = (TextView) findViewById(R.id.checkhouse_stepthreename);
		stepThreeTime = (TextView) findViewById(R.id.checkhouse_stepthreetime);
		stepThreePoint = (ImageView) findViewById(R.id.house_start_pointhree);
		
		stepFourLayout = (LinearLayout) findViewById(R.id.checkhouse_stepfourlayout);
		stepFourName = (TextView) findViewById(R.id.checkhouse_stepfourname);
		stepFourTime = (TextView) findViewById(R.id.checkhouse_stepfourtime);
		stepFourPoint = (ImageView) findViewById(R.id.house_start_pointfour);
		
		stepFiveLayout = (LinearLayout) findViewById(R.id.checkhouse_stepfivelayout);
		stepFiveName = (TextView) findViewById(R.id.checkhouse_stepfivename);
		stepFiveTime = (TextView) findViewById(R.id.checkhouse_stepfivetime);
		
		typeImage = (ImageView) findViewById(R.id.imagetype);
		stepOneTime = (TextView)findViewById(R.id.checkhouse_steponetime);
		
	}
	
	/**
	 * Only moves views into their reached state and never resets them, so calling it again with an
	 * earlier status would leave later steps highlighted. Each case therefore repeats the full set
	 * of changes for every earlier step instead of building on a previous call. Unknown statuses
	 * fall to default and change nothing.
	 */
	void renderTrade(Trade trade){
		switch(trade.getStatus()){
		case Trade.PROCESS_OPEN:
			// Trade times are multiplied by 1000L before formatting, so the getters' values are
			// treated as seconds and turned into milliseconds: 1500000000 becomes 1500000000000.
			// The long literal keeps the product in long arithmetic.
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000L));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			break;
			
		case Trade.PROCESS_CONFIRMED:
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			// Which step stays clickable depends on the trade's side. For Trade.FROM only step
			// five opens; otherwise step three opens, the one right after the step just reached.
			if (trade.getType() == Trade.FROM) {
				stepTwoLayout.setClickable(false);
				stepThreeLayout.setClickable(false);
				stepFourLayout.setClickable(false);
				stepFiveLayout.setClickable(true);
			}
			else {
				stepTwoLayout.setClickable(false);
				stepThreeLayout.setClickable(true);
				stepFourLayout.setClickable(false);
				stepFiveLayout.setClickable(false);
			}
			
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000L));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000L));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			break;
			
		case Trade.PROCESS_SEE:
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepThreePoint.setImageResource(R.drawable.trade_pointup);
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			// Non-FROM trades now move the clickable step to four, while FROM trades still allow
			// only step five.
			if (trade.getType() == Trade.FROM) {
				stepTwoLayout.setClickable(false);
				stepThreeLayout.setClickable(false);
				stepFourLayout.setClickable(false);
				stepFiveLayout.setClickable(true);
			}
			else {
				stepTwoLayout.setClickable(false);
				stepThreeLayout.setClickable(false);
				stepFourLayout.setClickable(true);
				stepFiveLayout.setClickable(false);
			}
	
			
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000L));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000L));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000L));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			break;
			
		case Trade.PROCESS_DEAL:
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepThreePoint.setImageResource(R.drawable.trade_pointup);
			stepFourPoint.setImageResource(R.drawable.trade_pointup);
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			stepFourLayout.setBackgroundResource(R.drawable.trade_up);
			// Both branches give the same result at this status: only step five is clickable.
			if (trade.getType() == Trade.FROM) {
				stepTwoLayout.setClickable(false);
				stepThreeLayout.setClickable(false);
				stepFourLayout.setClickable(false);
				stepFiveLayout.setClickable(true);
			}
			else {
				stepTwoLayout.setClickable(false);
				stepThreeLayout.setClickable(false);
				stepFourLayout.setClickable(false);
				stepFiveLayout.setClickable(true);
			}
			
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000L));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000L));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000L));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4() * 1000L));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			break;
		case Trade.PROCESS_COMMISSION:  
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepThreePoint.setImageResource(R.drawable.trade_pointup);
			stepFourPoint.setImageResource(R.drawable.trade_pointup);
			
			// The FROM branch leaves step five's clickability untouched, so it keeps whatever
			// state it already had unless the pstatus check below disables it.
			if (trade.getType() == Trade.FROM) {
				stepTwoLayout.setClickable(false);
				stepThreeLayout.setClickable(false);
				stepFourLayout.setClickable(false);
			}
			else {
				stepTwoLayout.setClickable(false);
				stepThreeLayout.setClickable(false);
				stepFourLayout.setClickable(false);
				stepFiveLayout.setClickable(false);
			}
			
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000L));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			stepFourLayout.setBackgroundResource(R.drawable.trade_up);
			
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000L));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000L));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4() * 1000L));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			// A pstatus of 2 marks step five as reached too, drawing it highlighted with its time
			// and making it unclickable; any other pstatus leaves step five in its not-reached
			// look. Step five has no point image, so only its background and texts change.
			if (trade.getPstatus() == 2) {
				stepFiveLayout.setBackgroundResource(R.drawable.trade_up);
				stepFiveName.setTextColor(Color.parseColor("#dcdcdc"));
				stepFiveTime.setText(CommonUtils.formatTime(trade.getCtime5() * 1000L));
				stepFiveTime.setTextColor(Color.parseColor("#e9e9e9"));
				stepFiveLayout.setClickable(false);
			}
		break;
			
		// At this status all five steps are drawn as reached and every step layout is made
		// unclickable.
		case Trade.PROCESS_PINGJIA:
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000L));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepThreePoint.setImageResource(R.drawable.trade_pointup);
			stepFourPoint.setImageResource(R.drawable.trade_pointup);
			
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			stepFourLayout.setBackgroundResource(R.drawable.trade_up);
			
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils.formatTime(trade.getCtime2() * 1000L));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000L));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4() * 1000L));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepFiveLayout.setBackgroundResource(R.drawable.trade_up);
			stepFiveName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFiveTime.setText(CommonUtils.formatTime(trade.getCtime5() * 1000L));
			stepFiveTime.setTextColor(Color.parseColor("#e9e9e9"));
			
			stepTwoLayout.setClickable(false);
			stepThreeLayout.setClickable(false);
			stepFourLayout.setClickable(false);
			stepFiveLayout.setClickable(false);
			break;
		default:
			break;
		
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkhousetrade);
		// The launching intent must carry a Serializable Trade under "trade"; without it trade is
		// null and the getPtype call below throws.
		trade =(Trade) getIntent().getSerializableExtra("trade");

		CommonUtils.initTitleBar(this, "交易详情");
		bindViews();
		// A ptype of Trade.HOUSE gets one header image; every other ptype gets the other.
		if (trade.getPtype() == Trade.HOUSE) {
			typeImage.setImageResource(R.drawable.trade_startup);
		}else {
			typeImage.setImageResource(R.drawable.trade_startcustomup);
		}
		// Each listener receives this activity. Listeners go on all four step layouts
		// unconditionally; renderTrade's setClickable calls then decide which ones respond.
		askButton.setOnClickListener(new CheckHouseAskListener(this));
		phoneButton.setOnClickListener(new CheckHousePhoneListener(this));
		stepTwoLayout.setOnClickListener(new CheckHouseStepTwoListener(this));
		stepThreeLayout.setOnClickListener(new CheckHouseStepThreeListener(this));
		stepFourLayout.setOnClickListener(new CheckHouseStepFourListener(this));
		stepFiveLayout.setOnClickListener(new CheckHouseStepFiveListener(this));
		// renderTrade must run after the listeners are set, because View.setOnClickListener makes
		// a view clickable. Setting listeners afterwards would undo the setClickable(false) calls
		// made while rendering.
		renderTrade(trade);
	}
	

}
