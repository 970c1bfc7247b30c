/*
 * Edits the signed-in user's profile: real name, project, bank card, city, area, business circle
 * and verification images. onCreate fills the form from the current user and shows the ID card and
 * card images from local files, falling back to stored URLs. Taps open pickers with request code 0
 * for the city, 1 for the verification upload and 2 for area and business. onActivityResult folds
 * each result into shared fields and resets area and business when the city changes. Submitting
 * checks the name and runs at most one change task at a time with the form and these fields.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.util.StoragePaths;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CenterEditActivity extends BaseActivity implements View.OnClickListener {
	private EditText nameEdit,projectEdit,bankCardEdit;
	private TextView areaText,businessText,titleView,verifyButton;
	private ImageView backImage,rightImage,areaImage,businessImage;
	private RelativeLayout verifyLayout;
	private ImageView verifyImage,verifyTag,verifyImageCard,verifyTagCard;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;

	String name;			// 真实姓名
	/**
	 * Holds the name as loaded from the user record, kept apart from name, which is re-read from
	 * the edit box on submit.
	 */
	String realName;		// 纯真实姓名
	String project;			// 楼盘
	String bankCard;		// 银行卡
	String cardImageUrl;	// 卡片图片地址
	String idCardImageUrl;	// 身份证图片地址
	
	/** 城市ID */
	int currentCityId = 1;
	/**
	 * currentCityId changes only when the city picker returns a different city, which is how a
	 * change is detected. selectedCityId is the value sent on submit and to the area picker.
	 */
	int selectedCityId = 1;
	/** 城市名称 */
	String city;
	/** 板块ID */
	int areaId = 0;
	/** 板块名称 */
	String area;
	/** 商圈ID */
	int businessId = 0;
	/** 商圈名称 */
	String business;
	
	/**
	 * Set once the city picker returns a different city and never cleared here. It is passed to
	 * the area picker as "ischange".
	 */
	private boolean cityChanged;
	
	User user;
	
	/**
	 * 偏好存储插件，用于保存图片地址
	 */
	PreferenceHelper userImageHelper;
	
	VerifyUploadTask uploadTask;
	
	/**
	 * 核心信息更改任务
	 */
	VerifySubmitTask submitTask;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without RESULT_OK, or without data, are ignored, so a cancelled picker leaves
		// the fields unchanged.
		if(resultCode == RESULT_OK){  
	        if(data==null){  
	            return;  
	        }
			switch (requestCode) {
			case 0:// 切换城市
				city = data.getStringExtra("city");
				selectedCityId = data.getIntExtra("cityid", 1);
				// A new city invalidates the old area and business: both IDs reset to 0 and both
				// names fall back to the city name, so picking city X shows "全X" in the business
				// field. Picking the same city again only refreshes the area text.
				if (currentCityId != selectedCityId) {
					currentCityId = selectedCityId;
					cityChanged = true;
					areaId = 0;
					businessId = 0;
					area = city;
					business = city;
					businessText.setText("全" + business);
				}
				areaText.setText(city);
				break;
			case 1:
				// 用户验证信息更改
				// 判断上传的是否为空
				String idCardImagePath = StoragePaths.rootPath + File.separator + "verifyimage" + File.separator + user.uid + "idcard.jpg";
				String cardImagePath = StoragePaths.rootPath + File.separator + "verifyimage" + File.separator + user.uid + "card.jpg";
				Bitmap idCardBitmap = BitmapFactory.decodeFile(idCardImagePath);
				if (idCardBitmap != null) {
					verifyImage.setImageBitmap(idCardBitmap);
					verifyTag.setVisibility(View.VISIBLE);
				}
				Bitmap cardBitmap = BitmapFactory.decodeFile(cardImagePath);
				if(cardBitmap != null) {
					verifyImageCard.setImageBitmap(cardBitmap);
					verifyTagCard.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				// 改变居住片区、商圈
				selectedCityId = data.getIntExtra("cityid", 1);
				areaId = data.getIntExtra("areaid", 0);
				area = data.getStringExtra("areaname");
				businessId = data.getIntExtra("businessid", 0);
				business = data.getStringExtra("businessname");
				businessText.setText(business);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		Map map = null;
		switch (v.getId()) {
		case R.id.navbar_image_left:
			onBackPressed();
			break;
		case R.id.navbar_image_right:
			// 核心信息更改
			name = nameEdit.getText().toString();
			project = projectEdit.getText().toString();
			bankCard = bankCardEdit.getText().toString();
			// Only the name is required, and project and bank card may be empty.
			if (CommonUtils.isEmpty(name)) {
				Toast.makeText(this, "抱歉，姓名不能为空", Toast.LENGTH_SHORT).show();
			} else {
				map = new HashMap();
				map.put("usertype", "finish");
				StatsAgent.onEvent(this, "centerEditClick", map);
				
				// A submit task in RUNNING state blocks a second one, so only one change request
				// runs at a time.
				if (submitTask != null && submitTask.getStatus() == AsyncTask.Status.RUNNING) {
					Toast.makeText(this, "正在提交，稍后重试", Toast.LENGTH_SHORT).show();
				} else {
					User currentUser = User.currentUser();
					submitTask = new VerifySubmitTask(this);
					// The argument order is what the task reads: uid, name, project, bank card,
					// idkey, city ID, city name, area ID, area name, business ID, business name.
					// city is set only by the city picker result, so it stays null until one
					// returns.
					submitTask.execute(new String[]{
							currentUser.uid+"",
							name,
							project,
							bankCard,
							currentUser.idkey,
							""+selectedCityId,
							city,
							""+areaId,
							area,
							""+businessId,
							business
					});
				}
			}
			break;
		case R.id.center_verifylayout:
			// Verified users get a notice instead of the upload screen, and onCreate also disables
			// this layout for them.
			if (user.verify == 1) {
				// 已提交验证信息
				Toast.makeText(this, "您已认证", Toast.LENGTH_SHORT).show();
			} else {
				// 跳往上传页面
				map = new HashMap();
				map.put("usertype", "verify");
				StatsAgent.onEvent(this, "centerEditClick", map);
				intent = new Intent(this,UploadCardInfoActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.centeredit_iv_area:
		case R.id.et_centerarea:
			map = new HashMap();
			map.put("usertype", "area");
			StatsAgent.onEvent(this, "centerEditClick", map);
			// Request code 0 routes the pick back to the city branch of onActivityResult.
			intent = new Intent(this,CenterCityActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.centeredit_iv_business:
		case R.id.et_centerbusiness:
			// Request code 2 routes the pick back to the area branch, and the picker receives the
			// current city ID and the cityChanged flag.
			intent = new Intent(this,SelectAreaActivity.class);
			intent.putExtra("ischange", cityChanged);
			intent.putExtra("cityid", selectedCityId);
			startActivityForResult(intent,2);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_editinformation);
		
		imageLoader = ImageLoader.getInstance();
		// Remote verification images are cached in memory and on disk, and their EXIF orientation
		// is honoured.
		imageOptions = new Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.build();
		userImageHelper = PreferenceHelper.getInstance(this);
		nameEdit = (EditText) findViewById(R.id.et_centername);
		areaText = (TextView) findViewById(R.id.et_centerarea);
		businessText = (TextView) findViewById(R.id.et_centerbusiness);
		projectEdit = (EditText) findViewById(R.id.et_centerproject);
		bankCardEdit = (EditText) findViewById(R.id.et_centerbankcard);
		
		backImage = (ImageView) findViewById(R.id.navbar_image_left);
		rightImage = (ImageView) findViewById(R.id.navbar_image_right);
		titleView = (TextView) findViewById(R.id.navbar_title);
		backImage.setImageResource(R.drawable.center_back);
		
		areaImage = (ImageView) findViewById(R.id.centeredit_iv_area);
		businessImage = (ImageView) findViewById(R.id.centeredit_iv_business);
		
		verifyButton = (TextView) findViewById(R.id.navbar_verify);
		// Verified users see the done icon on the right image, which submits the form. Others get
		// the verify button instead, and the right image is hidden.
		boolean verified = User.currentUser().verify == 1;
		if (verified) {
			rightImage.setVisibility(View.VISIBLE);
			verifyButton.setVisibility(View.GONE);
			rightImage.setImageResource(R.drawable.icon_done);
		} else {
			rightImage.setVisibility(View.GONE);
			verifyButton.setVisibility(View.VISIBLE);
		}
		
		verifyLayout = (RelativeLayout) findViewById(R.id.center_verifylayout);
		verifyImage = (ImageView) findViewById(R.id.center_verifyimage);
		verifyTag = (ImageView) findViewById(R.id.center_verifytag);
		verifyImageCard = (ImageView) findViewById(R.id.center_verifyimage_card);
		verifyTagCard = (ImageView) findViewById(R.id.center_verifytag_card);
		
		titleView.setText("更改资料");
		user = User.currentUser();
		// Both city IDs start from the stored user, so cityChanged stays false until a different
		// city is picked.
		selectedCityId = user.cityid;
		currentCityId = selectedCityId;
		area = user.areaName;
		areaId = user.areaid;
		business = user.businessCircle;
		businessId = user.businessId;
		nameEdit.setText(user.realname);
		projectEdit.setText(user.project);
		areaText.setText(user.residecity);
		businessText.setText(user.businessCircle);
		bankCardEdit.setText(user.cardnum);
		
		String idCardImagePath = StoragePaths.rootPath + File.separator + "verifyimage" + File.separator + user.uid + "idcard.jpg";
		String cardImagePath = StoragePaths.rootPath + File.separator + "verifyimage" + File.separator + user.uid + "card.jpg";
		realName = user.realname;
		// Remote image URLs are stored per user under a prefix plus the uid, so uid 42 reads
		// "verifyimagecard42".
		cardImageUrl = userImageHelper.getString("verifyimagecard"+user.uid);
		idCardImageUrl = userImageHelper.getString("verifyimageidcard"+user.uid);
		
		// A local copy of the ID card image takes precedence, and the remote URL is loaded only
		// when none decodes. In both branches the tag shows only for verified users.
		Bitmap idCardBitmap = BitmapFactory.decodeFile(idCardImagePath);
		if (idCardBitmap != null) {
			verifyImage.setImageBitmap(idCardBitmap);
			if (user.verify == 1) {
				verifyTag.setVisibility(View.VISIBLE);
			} else {
				verifyTag.setVisibility(View.GONE);
			}
		} else {
			imageLoader.displayImage(idCardImageUrl, verifyImage, imageOptions);
			if (user.verify == 1) {
				verifyTag.setVisibility(View.VISIBLE);
			} else {
				verifyTag.setVisibility(View.GONE);
			}
		}
		
		// The card image uses the same order: local file first, then the stored URL.
		Bitmap cardBitmap = BitmapFactory.decodeFile(cardImagePath);
		if(cardBitmap != null) {
			verifyImageCard.setImageBitmap(cardBitmap);
			if (user.verify == 1) {
				verifyTagCard.setVisibility(View.VISIBLE);
			} else {
				verifyTagCard.setVisibility(View.GONE);
			}
		} else {
			imageLoader.displayImage(cardImageUrl, verifyImageCard, imageOptions);
			if (user.verify == 1) {
				verifyTagCard.setVisibility(View.VISIBLE);
			} else {
				verifyTagCard.setVisibility(View.GONE);
			}
		}
		
		// Verified users cannot edit their name or reopen the upload screen.
		if (user.verify == 1) {
			nameEdit.setFocusable(false);
			nameEdit.setBackgroundResource(R.drawable.center_edit_bg);
			verifyLayout.setEnabled(false);
		}
		
		verifyButton.setOnClickListener(new VerifyButtonClickListener(this));
		nameEdit.setOnFocusChangeListener(new NameFocusChangeListener(this));
		projectEdit.setOnFocusChangeListener(new ProjectFocusChangeListener(this));
		bankCardEdit.setOnFocusChangeListener(new BankCardFocusChangeListener(this));
		bankCardEdit.addTextChangedListener(new BankCardTextWatcher(this));
		
		verifyLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		areaText.setOnClickListener(this);
		businessText.setOnClickListener(this);
		areaImage.setOnClickListener(this);
		businessImage.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		// A running submit is cancelled with interruption before the activity is torn down.
		if(submitTask != null && submitTask.getStatus() == AsyncTask.Status.RUNNING) submitTask.cancel(true);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
		// Logs a "centeredit" event on every resume, not only the first.
		Map map = new HashMap();
		map.put("usertype", "centeredit");
		StatsAgent.onEvent(this, "centerEditClick", map);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}
}
