/*
 * Screen for creating or editing a housing demand. onCreate binds the views, then fills the form
 * in one of two ways: from a MyDemand passed as the "md" extra (edit mode), or from the current
 * User's city, area and business ids (new mode). Listeners are attached only after the form is
 * filled. The numeric type codes kept in fields drive highlightTab and setTransferMode, which
 * restyle the tab strip and the sale/rent buttons. onActivityResult writes picker results back
 * into the layout and area fields and their ids, and onCreate ends by checking the user's
 * registration and verification.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.MyDemand;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.widget.ActionSheet;

public class ReleaseRequirementActivity extends BaseActivity {

	int houseType = 1; //1新房，2二手房
	int businessType = 1; //1住宅，2公寓，3别墅，4商铺，5写字楼
	int transactionType = 1; //1出售，2出租
	/**
	 * Copied from an edited demand when its status is non-null; otherwise it stays 0.
	 */
	int status = 0;
	
	/**
	 * Set to true only when an "md" demand arrived in the intent.
	 */
	boolean isEdit = false;
	/**
	 * Filled from the demand or the user in onCreate, and overwritten by the "areaid" extra when
	 * the area picker returns.
	 */
	int areaId;
	/**
	 * The default of 1 is replaced in both branches of onCreate, so it only shows through if
	 * neither source sets it.
	 */
	int cityId = 1;
	int businessId;
	private MyDemand demand;
	/**
	 * Stays 0 unless an edited demand carries a non-null nid.
	 */
	int demandNid;
	
	private ImageView backButton;
	private TextView rightText;
	private TextView titleText;
	private TextView unitText;
	
	private TextView housingTab;
	private TextView villaTab;
	private TextView officeTab;
	private TextView apartmentTab;
	private TextView shopTab;
	
	private ImageView housingLine;
	private ImageView villaLine;
	private ImageView officeLine;
	private ImageView apartmentLine;
	private ImageView shopLine;
	
	EditText nameEdit;
	EditText areaEdit;
	EditText sizeEdit;
	EditText houseTypeEdit;
	EditText priceEdit;
	EditText remarkEdit;
	
	private Button saleButton;
	private Button rentButton;
	
	private RadioButton newRadio;
	private RadioButton usedRadio;
	
	private RelativeLayout bizHouseTypeLayout;
	private RelativeLayout areaLayout;
	
	private Button unreleaseButton;
	private Button releaseButton;
		
	private ImageView voiceContent;
	ImageView voiceDelete;
	
	ChoiceDialog choiceDialog;
	OptionDialog optionDialog;
	/**
	 * Built in bindViews with two entries and popupItemClickListener as its item handler.
	 */
	ActionSheet actionSheet;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled picker leaves the fields and ids as
		// they were.
		if (resultCode == Activity.RESULT_OK) {
			// Request 1001 is the layout picker; any other request code is handled as the area
			// picker.
			if (requestCode == 1001) {
				String shi = data.getStringExtra("shi");
				String ting = data.getStringExtra("ting");
				// The two extras are joined with no separator; for example, "A" and "B" become
				// "AB".
				houseTypeEdit.setText(shi + ting);
			} else {
				String area = data.getStringExtra("businessname");
				// Missing id extras fall back to 0.
				areaId = data.getIntExtra("areaid", 0);
				businessId = data.getIntExtra("businessid", 0);
				areaEdit.setText(area);
			}			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_releaserequirement);
		
		// Must run before the demand is applied, because every value below is written through the
		// views bound here.
		bindViews();
		
		// Null when no "md" extra was passed, and that selects the new-demand branch below.
		demand = (MyDemand) getIntent().getSerializableExtra("md");
		if (demand != null) {
			// In edit mode the location ids come from the demand instead of the current user.
			cityId = demand.getCityid();
			areaId = demand.getAreaid();
			businessId = demand.getDistrict();
			isEdit = true;
			titleText.setText("修改需求");
			if (demand.getNid() != null) {
				demandNid = demand.getNid();
			}
			if (!CommonUtils.isEmpty(demand.getTitle())) {
				nameEdit.setText(demand.getTitle());
			}
			// Without a btype, businessType stays 1 and highlightTab is not called, so the tab
			// strip keeps its layout styling.
			if (demand.getBtype() != null) {
				businessType = demand.getBtype();
				highlightTab(businessType);
			}
			if (demand.getStatus() != null) {
				status = demand.getStatus();
			}
			if (demand.getHtype() != null) {
				houseType = demand.getHtype();
				// A htype of 1 checks the new radio; any other non-null value checks the used
				// radio.
				if (demand.getHtype() == 1) {
					newRadio.setChecked(true);
				} else {
					usedRadio.setChecked(true);
				}
			}
			// The sale/rent buttons are restyled only when ttype is present; otherwise they keep
			// their layout appearance.
			if (demand.getTtype() != null) {
				transactionType = demand.getTtype();
				setTransferMode(transactionType);
			}
			if (demand.getSize() != null) {
				sizeEdit.setText(demand.getSize());
			}
			if (demand.getLayout() != null) {
				houseTypeEdit.setText(demand.getLayout());
			}
			if (demand.getPrice() != null) {
				// Concatenating with an empty string passes the price to setText as text.
				priceEdit.setText("" + demand.getPrice());
			}
			if (demand.getRemark() != null) {
				remarkEdit.setText(demand.getRemark());
			}
			if (demand.getAddr() != null) {
				areaEdit.setText(demand.getAddr());
			}
		} else {
			// New demand: the location defaults to the logged-in user's ids, and the new radio is
			// checked to match houseType's default of 1.
			User user = User.currentUser();
			cityId = user.cityid;
			areaId = user.areaid;
			businessId = user.businessId;
			isEdit = false;
			newRadio.setChecked(true);
		}
		// All listeners are attached after the form is filled, so the setText and setChecked calls
		// above do not trigger the text watchers or radio listeners.
		voiceContent.setOnClickListener(voiceClickListener);
		
		housingTab.setOnClickListener(tabClickListener);
		villaTab.setOnClickListener(tabClickListener);
		officeTab.setOnClickListener(tabClickListener);
		apartmentTab.setOnClickListener(tabClickListener);
		shopTab.setOnClickListener(tabClickListener);
		
		// The sale and rent buttons share the tab listener with the five business tabs.
		saleButton.setOnClickListener(tabClickListener);
		rentButton.setOnClickListener(tabClickListener);
		
		// Both submit buttons share one listener instance.
		unreleaseButton.setOnClickListener(submitClickListener);
		releaseButton.setOnClickListener(submitClickListener);
		
		voiceDelete.setOnClickListener(new RemarkVoiceDeleteClickListener(ReleaseRequirementActivity.this));
		
		remarkEdit.addTextChangedListener(new RemarkTextWatcher(ReleaseRequirementActivity.this));
		nameEdit.addTextChangedListener(new NameTextWatcher(ReleaseRequirementActivity.this));
		
		backButton.setOnClickListener(new FinishListener(ReleaseRequirementActivity.this));
		rightText.setOnClickListener(new RequirementRightClickListener(ReleaseRequirementActivity.this));
		
		// The edit field and its surrounding layout each get their own HouseTypeClickListener, so
		// tapping either opens the same kind of handler; the area pair below works the same way.
		houseTypeEdit.setOnClickListener(new HouseTypeClickListener(ReleaseRequirementActivity.this));
		bizHouseTypeLayout.setOnClickListener(new HouseTypeClickListener(ReleaseRequirementActivity.this));
		
		areaEdit.setOnClickListener(new AreaLayoutClickListener(ReleaseRequirementActivity.this));
		areaLayout.setOnClickListener(new AreaLayoutClickListener(ReleaseRequirementActivity.this));
		
		newRadio.setOnCheckedChangeListener(new NewRadioCheckedListener(ReleaseRequirementActivity.this));
		usedRadio.setOnCheckedChangeListener(new UsedRadioCheckedListener(ReleaseRequirementActivity.this));
		
		// The return value is ignored here, so the only effect is the message shown to an
		// unregistered or unverified user.
		checkUserVerified();
	}
	
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.releaserequire_left);
		rightText = (TextView) findViewById(R.id.releaserequire_right);
		
		housingTab = (TextView) findViewById(R.id.releaserequiretv_housing);
		villaTab = (TextView) findViewById(R.id.releaserequiretv_villa);
		officeTab = (TextView) findViewById(R.id.releaserequiretv_office);
		apartmentTab = (TextView) findViewById(R.id.releaserequiretv_apartment);
		shopTab = (TextView) findViewById(R.id.releaserequiretv_shop);
		
		housingLine = (ImageView) findViewById(R.id.releaserequireline_housing);
		villaLine = (ImageView) findViewById(R.id.releaserequireline_villa);
		officeLine = (ImageView) findViewById(R.id.releaserequireline_office);
		apartmentLine = (ImageView) findViewById(R.id.releaserequireline_apartment);
		shopLine = (ImageView) findViewById(R.id.releaserequireline_shop);
		
		nameEdit = (EditText) findViewById(R.id.releaserequire_etname);
		areaEdit = (EditText) findViewById(R.id.releaserequire_etarea);
		sizeEdit = (EditText) findViewById(R.id.releaserequire_etsize);
		houseTypeEdit = (EditText) findViewById(R.id.releaserequire_ethousetype);
		priceEdit = (EditText) findViewById(R.id.releaserequire_etsale);
		remarkEdit = (EditText) findViewById(R.id.releaserequire_etmark);
		
		saleButton = (Button) findViewById(R.id.releaserequire_salebtn);
		rentButton = (Button) findViewById(R.id.releaserequire_rentbtn);
		
		newRadio = (RadioButton) findViewById(R.id.releaserequire_radionew);
		usedRadio = (RadioButton) findViewById(R.id.releaserequire_radioused);
		
		unreleaseButton = (Button) findViewById(R.id.releaserequire_btn_unrelease);
		releaseButton = (Button) findViewById(R.id.releaserequire_btn_release);
		
		bizHouseTypeLayout = (RelativeLayout) findViewById(R.id.releaserequire_housetypelayout);
		areaLayout = (RelativeLayout) findViewById(R.id.releaserequire_arealayout);
		
		titleText = (TextView) findViewById(R.id.releaserequiretv_title);
		unitText = (TextView) findViewById(R.id.changetextdemand);
		
		voiceContent = (ImageView) findViewById(R.id.voice_content);
		voiceDelete = (ImageView) findViewById(R.id.voice_delete);
		
		// The sheet offers the two entries in the order given here.
		actionSheet = new ActionSheet(this);
		actionSheet.setItems(new String[] { "保存待发布", "立即发布" });
		actionSheet.setOnItemClickListener(popupItemClickListener);
	}
	
	/**
	 * Code 1 highlights sale, code 2 highlights rent, and each also switches the price unit label;
	 * any other code changes nothing and leaves the previous styling.
	 */
	final void setTransferMode(final int transactionType) {
		switch (transactionType) {
		case 1:
			saleButton.setBackgroundResource(R.drawable.bg_entrysalebtn_click);
			saleButton.setTextColor(Color.parseColor("#ffffff"));
			rentButton.setBackgroundResource(R.drawable.bg_entryrentbtn_unclick);
			rentButton.setTextColor(Color.parseColor("#dcdde2"));
			
			// Sale prices are labelled per set.
			unitText.setText("万元/套");
			break;
		case 2:
			rentButton.setBackgroundResource(R.drawable.bg_entryrentbtn_click);
			rentButton.setTextColor(Color.parseColor("#ffffff"));
			saleButton.setBackgroundResource(R.drawable.bg_entrysalebtn_unclick);
			saleButton.setTextColor(Color.parseColor("#dcdde2"));
			
			// Rent prices are labelled per month.
			unitText.setText("元/月");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Codes follow businessType: 1 housing, 2 apartment, 3 villa, 4 shop, 5 office. Note that this
	 * is not the order in which the views are bound. The chosen tab gets dark text and an orange
	 * underline, the other four get grey text and a light grey line, and any other code leaves the
	 * strip unchanged.
	 */
	void highlightTab(int tabIndex) {
		switch (tabIndex) {
		case 1:
			housingTab.setTextColor(Color.parseColor("#50505c"));
			villaTab.setTextColor(Color.parseColor("#929298"));
			officeTab.setTextColor(Color.parseColor("#929298"));
			apartmentTab.setTextColor(Color.parseColor("#929298"));
			shopTab.setTextColor(Color.parseColor("#929298"));
			
			housingLine.setBackgroundColor(Color.parseColor("#ffb751"));//选中
			villaLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			officeLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			apartmentLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			shopLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			break;
		case 2:
			apartmentTab.setTextColor(Color.parseColor("#50505c"));
			housingTab.setTextColor(Color.parseColor("#929298"));
			villaTab.setTextColor(Color.parseColor("#929298"));
			officeTab.setTextColor(Color.parseColor("#929298"));
			shopTab.setTextColor(Color.parseColor("#929298"));
			
			apartmentLine.setBackgroundColor(Color.parseColor("#ffb751"));//选中
			housingLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			villaLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			officeLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			shopLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			break;
		case 3:
			villaTab.setTextColor(Color.parseColor("#50505c"));
			housingTab.setTextColor(Color.parseColor("#929298"));
			officeTab.setTextColor(Color.parseColor("#929298"));
			apartmentTab.setTextColor(Color.parseColor("#929298"));
			shopTab.setTextColor(Color.parseColor("#929298"));
			
			villaLine.setBackgroundColor(Color.parseColor("#ffb751"));//选中
			housingLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			officeLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			apartmentLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			shopLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			break;
		case 4:
			shopTab.setTextColor(Color.parseColor("#50505c"));
			housingTab.setTextColor(Color.parseColor("#929298"));
			villaTab.setTextColor(Color.parseColor("#929298"));
			officeTab.setTextColor(Color.parseColor("#929298"));
			apartmentTab.setTextColor(Color.parseColor("#929298"));
			
			shopLine.setBackgroundColor(Color.parseColor("#ffb751"));//选中
			housingLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			villaLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			officeLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			apartmentLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			break;
		case 5:
			officeTab.setTextColor(Color.parseColor("#50505c"));
			housingTab.setTextColor(Color.parseColor("#929298"));
			villaTab.setTextColor(Color.parseColor("#929298"));
			apartmentTab.setTextColor(Color.parseColor("#929298"));
			shopTab.setTextColor(Color.parseColor("#929298"));
			
			officeLine.setBackgroundColor(Color.parseColor("#ffb751"));//选中
			housingLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			villaLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			apartmentLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			shopLine.setBackgroundColor(Color.parseColor("#e0e0e0"));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 检查用户是否已完成身份认证，未完成时给出提示
	 * @return 未注册或未认证时为 true
	 */
	final boolean checkUserVerified() {
		User user = User.currentUser();
		// Only a TYPE_NORMALUSER with verify equal to 1 passes. The usertype check runs first,
		// so a user failing both checks sees the registration message.
		if (user.usertype != User.TYPE_NORMALUSER) {
			CommonUtils.showMessage(ReleaseRequirementActivity.this, "发布需求需要注册并进行身份认证，认证后可立获10元现金奖励");
			return true;
		} else if (user.verify != 1) {
			CommonUtils.showMessage(ReleaseRequirementActivity.this, "发布需求需要进行身份认证，认证后可立获10元现金奖励");
			return true;
		} else {
			// Reached only when the user is a normal user and verify equals 1.
			return false;
		}
	}
	
	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so these
	 * four listeners already exist when onCreate attaches them; each holds this activity.
	 */
	private View.OnClickListener voiceClickListener = new ReleaseVoiceClickListener(ReleaseRequirementActivity.this);
	
	View.OnClickListener tabClickListener = new RequirementTabClickListener(ReleaseRequirementActivity.this);
	
	View.OnClickListener submitClickListener = new ReleaseSubmitClickListener(ReleaseRequirementActivity.this);
	
	AdapterView.OnItemClickListener popupItemClickListener = new ReleaseActionSheetItemClickListener(ReleaseRequirementActivity.this);
	
}
