/*
 * Edits the current user's business card fields, which are QQ, WeChat, area, business circle,
 * project, company and a self-description. Values are first filled in from User.currentUser().
 * Area and business circle are chosen in other screens, and their results come back through
 * onActivityResult. The listeners get this activity and can read its package-private fields and
 * edit texts.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;

public class MyCardEditActivity extends BaseActivity {
	
	private ImageView leftImage, rightImage;
	private TextView titleView;
	private RelativeLayout areaLayout, businessLayout;
	EditText qqEdit, weixinEdit, areaEdit, projectEdit, companyEdit, declarationEdit, businessEdit;
	String qqText, weixinText, areaText, projectText, dutyText, declarationText;
	String city, areaName, businessName;
	CardSaveTask cardTask;
	/**
	 * Start values, before onCreate copies in the user's stored ids; 0 for area and business
	 * stands for "none chosen".
	 */
	int cityId = 1, areaId = 0, businessId = 0;
	/**
	 * Tracks the city last settled on, so that picking the same city again keeps the chosen area
	 * and business.
	 */
	private int lastCityId = 1;
	/**
	 * Set once a newly picked city differs from the last one; it is never cleared in this class.
	 */
	boolean cityChanged;	
	
	private void initViews() {
		leftImage = (ImageView) findViewById(R.id.navbar_image_left);
		titleView = (TextView) findViewById(R.id.navbar_title);
		rightImage = (ImageView) findViewById(R.id.navbar_image_right);
		
		qqEdit = (EditText) findViewById(R.id.editcard_qq);
		weixinEdit = (EditText) findViewById(R.id.editcard_weixin);
		areaEdit = (EditText) findViewById(R.id.editcard_area);
		businessEdit = (EditText) findViewById(R.id.editcard_business);
		projectEdit = (EditText) findViewById(R.id.editcard_project);
		companyEdit = (EditText) findViewById(R.id.editcard_company);
		declarationEdit = (EditText) findViewById(R.id.editcard_myself);
		areaLayout = (RelativeLayout) findViewById(R.id.editcard_layout);
		businessLayout = (RelativeLayout) findViewById(R.id.editcard_layoutbusiness);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// A RESULT_OK with no intent carries no picks, so nothing changes.
			if (data == null) {
				return;
			}
			// Request 0 is the city/area pick. Example: lastCityId 1, and the result has cityid 2.
			// Then cityChanged becomes true, areaId and businessId go back to 0, both names become
			// the city, and the business field shows "全" followed by the city. If the result had
			// cityid 1, only the area text would change.
			if (requestCode == 0) {
				// 所在区域
				city  = data.getStringExtra("city");
				cityId = data.getIntExtra("cityid", 1);
				if (lastCityId != cityId) {
					lastCityId = cityId;
					cityChanged = true;
					areaId = 0;
					businessId = 0;
					areaName = city;
					businessName = city;
					businessEdit.setText("全"+businessName);
				}
				areaEdit.setText(city);
			}
			// Request 1 returns a full city/area/business choice. Syncing lastCityId here means a
			// later pick of the same city will not reset this choice.
			if (requestCode == 1) {
				// 商圈
				cityId = data.getIntExtra("cityid", 1);
				lastCityId = cityId;
				areaId = data.getIntExtra("areaid", 0);
				areaName = data.getStringExtra("areaname");
				businessId = data.getIntExtra("businessid", 0);
				businessName = data.getStringExtra("businessname");
				businessEdit.setText(businessName);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycardedit);
		initViews();
		titleView.setText("编辑名片资料");
		User currentUser =User.currentUser();
		// The stored city also becomes lastCityId, so picking that same city first does not wipe
		// the stored area and business.
		this.cityId = currentUser.cityid;
		this.lastCityId = this.cityId;
		this.areaName = currentUser.areaName;
		this.areaId = currentUser.areaid;
		this.businessName = currentUser.businessCircle;
		this.businessId = currentUser.businessId;
		// Empty stored values are skipped, so the field keeps its layout hint.
		if (!CommonUtils.isEmpty(currentUser.qqnum)) {
			qqEdit.setText(currentUser.qqnum);
		}
		if (!CommonUtils.isEmpty(currentUser.weixin)) {
			weixinEdit.setText(currentUser.weixin);
		}
		if (!CommonUtils.isEmpty(currentUser.residecity)) {
			areaEdit.setText(currentUser.residecity);
		}
		if (!CommonUtils.isEmpty(currentUser.project)) {
			projectEdit.setText(currentUser.project);
		}
		if (!CommonUtils.isEmpty(currentUser.duty)) {
			companyEdit.setText(currentUser.duty);
		}
		if (!CommonUtils.isEmpty(currentUser.declaration)) {
			declarationEdit.setText(currentUser.declaration);
		}
		if (!CommonUtils.isEmpty(currentUser.businessCircle)) {
			businessEdit.setText(currentUser.businessCircle);
		}
		rightImage.setImageResource(R.drawable.icon_done);
		areaLayout.setOnClickListener(new CardLayoutClickListener(this));
		areaEdit.setOnClickListener(new CardAreaClickListener(this));
		businessLayout.setOnClickListener(new CardBusinessLayoutClickListener(this));
		businessEdit.setOnClickListener(new CardBusinessClickListener(this));
		leftImage.setOnClickListener(new FinishListener(this));
		rightImage.setOnClickListener(new CardSaveClickListener(this));
	}

}
