/*
 * Shows the detail screen for one demand record, which arrives in the launching intent as a
 * serialized AllDemand under the key "alldemand". onCreate inflates the layout, binds every view
 * through initViews, sets up avatar loading, and fills the text fields from the demand. It then
 * compares the demand's uid with the current user's uid. The owner sees only the check button;
 * anyone else sees the action layout, and a LoadDetailTask is started for them. updateSteps
 * repaints a five-step recommendation progress bar from a Trade and decides whether startImage or
 * stepFiveLayout accepts clicks, while checkUserVerified gates recommending on the current user's
 * type and verification flag.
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
import com.bravezo.shoufangbao.greendao.data.AllDemand;
import com.bravezo.shoufangbao.greendao.data.Trade;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.widget.RoundImageView;

import java.util.ArrayList;

/**
 * Click handling is delegated to separate listener classes that each receive this activity, so the
 * package-private fields below are visible to those same-package classes.
 */
public class SearchCustomDetailActivity extends BaseActivity {

	private RoundImageView avatarImage;
	private TextView nameText;
	private TextView timeText;
	private TextView houseTypeText;
	private TextView circleText;
	private TextView districtText;
	private TextView modelText;
	private TextView priceText;
	private TextView remarkText;
	private ImageView backImage;
	private Button askButton;
	private Button callButton;
	private LinearLayout visibleLayout;
	private Button checkButton;
	ScrollView scrollView;
	/**
	 * Built once in onCreate and reused for the avatar image, so the default drawable and caching
	 * settings apply to every displayImage call made with it.
	 */
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader;
	/**
	 * Created and executed only when the demand belongs to another user; for the owner it stays
	 * null.
	 */
	private LoadDetailTask loadTask;
	/**
	 * Read from the intent extra in onCreate; every text field on the screen is filled from it.
	 */
	AllDemand demand;
	ProgressDialog progressDialog;
	ArrayList itemList;
	LinearLayout exampleLayout;
	ImageView exampleImage;
	// 推荐流程
	ImageView startImage;
	private ImageView stepOnePoint;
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
	int stepIndex = 0;
	private TextView protocolText;
	private Button addCustomButton;
	CheckBox agreeCheckBox;

	/**
	 * The order here matters: the layout must be set before initViews looks up views, and the
	 * demand must be read before any field is filled from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// findViewById in initViews returns null until this content view is set, so this call must
		// come first.
		setContentView(R.layout.activity_searchcustom_detail);
		initViews();
		this.imageLoader = ImageLoader.getInstance();
		// An empty URI or a failed load shows the default drawable, and the result is cached in
		// memory and on disk. considerExifParams makes the loader honour EXIF orientation from the
		// image data.
		Builder builder = new Builder()
				.showImageForEmptyUri(R.drawable.selectcustom_default)
				.showImageOnFail(R.drawable.selectcustom_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true);
		this.imageOptions = builder.build();
		// Precondition: the intent must carry this extra. If it is missing, demand is null and the
		// getFace call below throws NullPointerException.
		demand = (AllDemand) getIntent().getSerializableExtra("alldemand");

		imageLoader.displayImage(demand.getFace(), avatarImage, imageOptions);
		nameText.setText(demand.getRealname());
		// ctime is scaled by 1000 before formatting, so a value of 1500000000 becomes
		// 1500000000000, the millisecond form handed to formatDate.
		timeText.setText(CommonUtils.formatDate(demand.getCtime() * 1000));
		// Only htype 1 gets the new-house label; every other value, including 0, is shown as
		// second-hand.
		if (demand.getHtype() == 1)
			houseTypeText.setText("新房");
		else
			houseTypeText.setText("二手房");

		// getUid must be non-null, or equals throws. For the poster's own demand the action layout
		// is hidden and the detail task is never started.
		if (demand.getUid().equals(
				com.bravezo.shoufangbao.greendao.data.User.currentUser().uid)) {
			visibleLayout.setVisibility(View.GONE);
			checkButton.setVisibility(View.VISIBLE);
		} else {
			visibleLayout.setVisibility(View.VISIBLE);
			checkButton.setVisibility(View.GONE);
			// The task receives this activity, so it can update this screen's views when it
			// finishes.
			loadTask = new LoadDetailTask(this);
			loadTask.execute();
		}

		circleText.setText(demand.getAddr());
		districtText.setText(demand.getTitle());
		// Joins layout and size with a space and appends the area unit; a size of 90 produces text
		// ending in "90平".
		modelText.setText(demand.getLayout() + " " + demand.getSize() + "平");
		// When the remark is empty, remarkText keeps whatever text the layout gives it.
		if (!CommonUtils.isEmpty(demand.getRemark()))
			remarkText.setText(demand.getRemark());

		// ttype 1 prices are shown in units of ten thousand yuan, so a price of 150 reads "150万元";
		// any other ttype shows the same number as "150元".
		if (demand.getTtype() == 1) {
			priceText.setText(demand.getPrice() + "万元");
		} else {
			priceText.setText(demand.getPrice() + "元");
		}

		// Listeners are attached regardless of ownership; buttons hidden above simply cannot be
		// tapped.
		backImage.setOnClickListener(new FinishListener(this));
		askButton.setOnClickListener(new AskClickListener(this));
		callButton.setOnClickListener(new CallClickListener(this));
		checkButton.setOnClickListener(new CheckClickListener(this));
		protocolText.setOnClickListener(new ProtocolClickListener(this));
		addCustomButton.setOnClickListener(new AddCustomClickListener(this));
		startImage.setOnClickListener(new StartClickListener(this));
		stepFiveLayout.setOnClickListener(new StepFiveClickListener(this));
	}

	/**
	 * Must run after setContentView; the IDs come from activity_searchcustom_detail, and a missing
	 * ID leaves its field null.
	 */
	private void initViews() {
		this.scrollView = ((ScrollView) findViewById(R.id.detail_scrollview));
		this.avatarImage = ((RoundImageView) findViewById(R.id.detail_image));
		this.nameText = ((TextView) findViewById(R.id.detail_name));
		this.timeText = ((TextView) findViewById(R.id.detail_time));
		this.houseTypeText = ((TextView) findViewById(R.id.detail_htype));
		this.circleText = ((TextView) findViewById(R.id.detail_circle));
		this.districtText = ((TextView) findViewById(R.id.detail_district));
		this.modelText = ((TextView) findViewById(R.id.detail_model));
		this.priceText = ((TextView) findViewById(R.id.detail_price));
		this.remarkText = ((TextView) findViewById(R.id.detail_remark));
		this.backImage = ((ImageView) findViewById(R.id.detail_left));
		this.askButton = ((Button) findViewById(R.id.detail_ask));
		this.callButton = ((Button) findViewById(R.id.detail_call));
		visibleLayout = (LinearLayout) findViewById(R.id.detail_visiblelayout);
		exampleImage = (ImageView) findViewById(R.id.detail_imageexample);
		exampleLayout = (LinearLayout) findViewById(R.id.detail_layoutexample);
		startImage = (ImageView) findViewById(R.id.detail_start);
		checkButton = (Button) findViewById(R.id.detail_check);
		stepOnePoint = (ImageView) findViewById(R.id.detail_start_pointone);
		stepTwoLayout = (LinearLayout) findViewById(R.id.tradecustom_steptwolayout);
		stepTwoName = (TextView) findViewById(R.id.tradecustom_steptwoname);
		stepTwoTime = (TextView) findViewById(R.id.tradecustom_steptwotime);
		stepTwoPoint = (ImageView) findViewById(R.id.detail_start_pointwo);
		stepThreeLayout = (LinearLayout) findViewById(R.id.tradecustom_stepthreelayout);
		stepThreeName = (TextView) findViewById(R.id.tradecustom_stepthreename);
		stepThreeTime = (TextView) findViewById(R.id.tradecustom_stepthreetime);
		stepThreePoint = (ImageView) findViewById(R.id.detail_start_pointhree);
		stepFourLayout = (LinearLayout) findViewById(R.id.tradecustom_stepfourlayout);
		stepFourName = (TextView) findViewById(R.id.tradecustom_stepfourname);
		stepFourTime = (TextView) findViewById(R.id.tradecustom_stepfourtime);
		stepFourPoint = (ImageView) findViewById(R.id.detail_start_pointfour);
		stepFiveLayout = (LinearLayout) findViewById(R.id.tradecustom_stepfivelayout);
		stepFiveName = (TextView) findViewById(R.id.tradecustom_stepfivename);
		stepFiveTime = (TextView) findViewById(R.id.tradecustom_stepfivetime);
		this.agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_searchcustom);
		this.protocolText = (TextView) findViewById(R.id.protocol_searchcustom);
		this.addCustomButton = (Button) findViewById(R.id.detail_addcustom);
		stepOneTime = (TextView) findViewById(R.id.tradecustom_steponetime);
	}

	// Returns true (after showing a hint) when the user is not yet allowed to recommend customers.
	final boolean checkUserVerified() {
		// Reads the current user on each call, so a change of verification state takes effect at
		// the next check without restarting the screen.
		User user = User.currentUser();
		// The type test comes first, so any user whose usertype is not TYPE_NORMALUSER gets the
		// register-and-verify hint whatever its verify value. Only a normal user with verify equal
		// to 1 passes, and only that case returns false.
		if (user.usertype != User.TYPE_NORMALUSER)
			CommonUtils.showMessage(this, "推荐客户需要注册并进行身份认证，认证后可立获10元现金奖励");
		else if (user.verify != 1)
			CommonUtils.showMessage(this, "推荐客户需要进行身份认证，认证后可立获10元现金奖励");
		else {
			return false;
		}
		return true;
	}

	/**
	 * Paints progress cumulatively: case n repeats all the painting of cases below it and adds its
	 * own step, so step 3 marks the start image and steps two and three, with times from ctime1 to
	 * ctime3. step is unboxed for the switch, so a null step throws NullPointerException, and
	 * values outside 1 to 6 leave the views untouched.
	 */
	public void updateSteps(Integer step, Trade trade) {
		switch (step) {
		// Only the first step is reached, so just the start image, its point and its time are
		// switched to the reached look.
		case 1:
			startImage.setImageResource(R.drawable.trade_startcustomup);
			stepOnePoint.setImageResource(R.drawable.trade_pointup);
			// Like the demand time, trade times are multiplied by 1000 before formatting.
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			// Once recommending has started, the start image no longer accepts taps, and step five
			// becomes tappable.
			startImage.setClickable(false);
			stepFiveLayout.setClickable(true);
			break;
		// Adds step two on top of the step-one painting: its background, point image, name colour
		// and ctime2 timestamp.
		case 2:
			startImage.setImageResource(R.drawable.trade_startcustomup);
			stepOnePoint.setImageResource(R.drawable.trade_pointup);
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			// Each later step has a layout background, point image, name colour and time; step
			// five has no point image field and only changes its layout, name and time.
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils
					.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			startImage.setClickable(false);
			stepFiveLayout.setClickable(true);
			break;
		// Adds step three, using ctime3, to the cumulative painting of steps one and two.
		case 3:
			startImage.setImageResource(R.drawable.trade_startcustomup);
			stepOnePoint.setImageResource(R.drawable.trade_pointup);
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils
					.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			stepThreePoint.setImageResource(R.drawable.trade_pointup);
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			startImage.setClickable(false);
			stepFiveLayout.setClickable(true);
			break;
		// Steps one to four are painted; clickability stays the same as in the earlier cases.
		case 4:
			startImage.setImageResource(R.drawable.trade_startcustomup);
			stepOnePoint.setImageResource(R.drawable.trade_pointup);
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils
					.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			stepThreePoint.setImageResource(R.drawable.trade_pointup);
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepFourLayout.setBackgroundResource(R.drawable.trade_up);
			stepFourPoint.setImageResource(R.drawable.trade_pointup);
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4() * 1000));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			startImage.setClickable(false);
			stepFiveLayout.setClickable(true);
			break;
		// Step five is reached but its display depends on pstatus, and ctime5 is read only when
		// pstatus is 2.
		case 5:
			startImage.setImageResource(R.drawable.trade_startcustomup);
			stepOnePoint.setImageResource(R.drawable.trade_pointup);
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils
					.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			stepThreePoint.setImageResource(R.drawable.trade_pointup);
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepFourLayout.setBackgroundResource(R.drawable.trade_up);
			stepFourPoint.setImageResource(R.drawable.trade_pointup);
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4() * 1000));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			// pstatus 1 keeps step five tappable without painting it. pstatus 2 paints step five
			// and disables both targets. Any other pstatus paints up to step four and leaves
			// clickability as it was before this call.
			if (trade.getPstatus() == 1) {
				startImage.setClickable(false);
				stepFiveLayout.setClickable(true);
			} else if (trade.getPstatus() == 2) {
				stepFiveLayout.setBackgroundResource(R.drawable.trade_up);
				stepFiveName.setTextColor(Color.parseColor("#dcdcdc"));
				stepFiveTime.setText(CommonUtils.formatTime(trade.getCtime5() * 1000));
				stepFiveTime.setTextColor(Color.parseColor("#e9e9e9"));
				startImage.setClickable(false);
				stepFiveLayout.setClickable(false);
			}
			break;

		// Final state: all five steps are painted, ctime5 included, and neither the start image
		// nor step five accepts clicks, the same end result as step 5 with pstatus 2.
		case 6:
			startImage.setImageResource(R.drawable.trade_startcustomup);
			stepOnePoint.setImageResource(R.drawable.trade_pointup);
			stepOneTime.setText(CommonUtils.formatTime(trade.getCtime1() * 1000));
			stepOneTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepTwoLayout.setBackgroundResource(R.drawable.trade_up);
			stepTwoPoint.setImageResource(R.drawable.trade_pointup);
			stepTwoName.setTextColor(Color.parseColor("#dcdcdc"));
			stepTwoTime.setText(CommonUtils
					.formatTime(trade.getCtime2() * 1000));
			stepTwoTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepThreeLayout.setBackgroundResource(R.drawable.trade_up);
			stepThreePoint.setImageResource(R.drawable.trade_pointup);
			stepThreeName.setTextColor(Color.parseColor("#dcdcdc"));
			stepThreeTime.setText(CommonUtils.formatTime(trade.getCtime3() * 1000));
			stepThreeTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepFourLayout.setBackgroundResource(R.drawable.trade_up);
			stepFourPoint.setImageResource(R.drawable.trade_pointup);
			stepFourName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFourTime.setText(CommonUtils.formatTime(trade.getCtime4() * 1000));
			stepFourTime.setTextColor(Color.parseColor("#e9e9e9"));
			stepFiveLayout.setBackgroundResource(R.drawable.trade_up);
			stepFiveName.setTextColor(Color.parseColor("#dcdcdc"));
			stepFiveTime.setText(CommonUtils.formatTime(trade.getCtime5() * 1000));
			stepFiveTime.setTextColor(Color.parseColor("#e9e9e9"));
			startImage.setClickable(false);
			stepFiveLayout.setClickable(false);
			break;
		}
	}

}
