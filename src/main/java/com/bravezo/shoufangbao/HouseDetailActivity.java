/*
 * Shows one building's details: a header with image, name, sale state, price and opening date,
 * then a list whose rows are described only by integer type codes. onCreate reads the serialized
 * Building from the intent, builds the row types with their label and value maps, and hands the
 * type list to HouseListAdapter. The back icon closes the screen. The header image and the
 * parameters area open the picture pager and the parameters screen, each passed the same Building.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravezo.shoufangbao.greendao.data.Base;
import com.bravezo.shoufangbao.greendao.data.Building;
import com.bravezo.shoufangbao.greendao.data.Msg;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HouseDetailActivity extends BaseActivity implements View.OnClickListener {
	private ImageView headImage;
	private ImageView navLeftImage;
	private ImageView navRightImage;
	
	private RelativeLayout parametersLayout;
	private TextView titleText;
	private TextView nameText;
	private TextView stateText;
	private TextView priceText;
	private TextView timeText;
	private TextView pagerText;
	
	private ListView houseList;
	/**
	 * Row type codes in display order. A 0 row takes its text from labels and a 5 row from values;
	 * 2, 3 and 4 are added once per phone, activity and layout.
	 */
	private ArrayList listItems;
	
	private HouseListAdapter listAdapter;
	
	private Building building;
	
	private int position;
	
	/**
	 * Counts rows as buildItems adds them, so itemCount - 1 is always the index of the row just
	 * added. Nothing here resets it, so buildItems must run only once.
	 */
	private int itemCount = 0;
	
	Base base;
	ArrayList actives;
	ArrayList layouts;
	ArrayList tels;
	private ArrayList messages;
	
	HashMap labels;
	HashMap values;
	
	/**
	 * Index of each group's first row; activityIndex stays 0 when the building has no activities.
	 */
	int contactIndex = 0;
	int activityIndex = 0;
	int layoutIndex = 0;
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	/**
	 * Example: with 2 phones, 1 activity, 1 message and 5 layouts, the rows are
	 * 1,0,2,2,0,3,0,5,0,4,4,6. That puts labels at 1, 4, 6 and 8 and the message text at 7, with
	 * contactIndex 2, activityIndex 5 and layoutIndex 9.
	 */
	private void buildItems() {
		listItems = new ArrayList();
		
		++itemCount;
		listItems.add(Integer.valueOf(1));
		
		++itemCount;
		listItems.add(Integer.valueOf(0));
		
		// Taken after the label row is counted, so it points at the first phone row.
		contactIndex = itemCount;
		labels.put(itemCount - 1, "联系方式:");
		
		for (int i = 0; i < tels.size(); ++i) {
			++itemCount;
			listItems.add(Integer.valueOf(2));
		}
		
		if (actives.size() > 0) { // 有活动
			++itemCount;
			listItems.add(Integer.valueOf(0));
			labels.put(itemCount - 1, "活动:");
			
			activityIndex = itemCount;
			
			for (int i = 0; i < actives.size(); ++i) {
				++itemCount;
				listItems.add(Integer.valueOf(3));
			}
		}
		
		for (int i = 0; i < messages.size(); ++i) {
			++itemCount;
			listItems.add(Integer.valueOf(0));
			Msg msg = (Msg) messages.get(i);
			labels.put(itemCount - 1, msg.title + ":");
			
			++itemCount;
			listItems.add(Integer.valueOf(5));
			values.put(itemCount - 1, msg.intro);
		}
		
		++itemCount;
		listItems.add(Integer.valueOf(0));
		labels.put(itemCount - 1, "楼盘户型:");
		
		layoutIndex = itemCount;
		
		// Three or fewer layouts are all listed; more than three list only the first two, followed
		// by one type 6 row.
		if (layouts.size() <= 3) {
			for (int i = 0; i < layouts.size(); ++i) {
				++itemCount;
				listItems.add(Integer.valueOf(4));
			}
		} else {
			for (int i = 0; i < 2; ++i) {
				++itemCount;
				listItems.add(Integer.valueOf(4));
			}
			
			++itemCount;
			listItems.add(Integer.valueOf(6));
		}
	}
	
	private void bindBasicInfo(int position) {
		nameText.setText(base.name);
		
		// stype, status and sdate must be numeric strings, or parsing throws
		// NumberFormatException. sdate is in seconds and is multiplied by 1000 for the millisecond
		// date formatter.
		if (Integer.parseInt(base.stype) == Building.RENT) {
			stateText.setText("出租");
		} else {
			if (Integer.parseInt(base.status) == Building.ONSELL) {
				stateText.setText("在售");
			} else {
				stateText.setText("待售");
			}
		}
		
		priceText.setText(base.price);
		String t = CommonUtils.formatDate(Long.parseLong(base.sdate) * 1000);
		timeText.setText("开盘时间:" + t);
		
		imageLoader.displayImage(base.url, headImage, displayOptions);
	}
	
	private void findViews(View head) {
		navLeftImage = (ImageView) findViewById(R.id.navbar_image_left);
		navRightImage = (ImageView) findViewById(R.id.navbar_image_right);
		titleText = (TextView) findViewById(R.id.navbar_title);
		
		houseList = (ListView) findViewById(R.id.houseList);
		
		headImage = (ImageView) head.findViewById(R.id.housedetail_head);
		parametersLayout = (RelativeLayout) head.findViewById(R.id.iv_houseparameters);
		nameText = (TextView) head.findViewById(R.id.housedetail_name);
		stateText = (TextView) head.findViewById(R.id.housedetail_state);
		priceText = (TextView) head.findViewById(R.id.housedetail_lowest_price);
		timeText = (TextView) head.findViewById(R.id.housedetail_time);
		pagerText = (TextView) head.findViewById(R.id.housedetail_textpager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navbar_image_left:
			finish();
			break;
			
		case R.id.housedetail_head :
			Intent pager = new Intent(this, HouseImagePagerActivity.class);
			pager.putExtra("building", building);
			startActivity(pager);
			break;
		
		case R.id.iv_houseparameters:
			Intent intent = new Intent(this, HouseParametersActivity.class);
			intent.putExtra("building", building);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenxiao_housedetail);
		
		// The building extra must be present, and its base, lists and pics must be non-null, since
		// they are read without checks.
		building = (Building) getIntent().getSerializableExtra("building");
		labels = new HashMap();
		values = new HashMap();
		
		View head = getLayoutInflater().inflate(R.layout.housedetail_head, null);
		
		base = building.base;
		actives = building.actives;
		layouts = building.layouts;
		messages = building.messages;
		tels = building.tels;
		
		findViews(head);
		
		// The maps and the lists assigned above must exist before buildItems runs.
		buildItems();
		
		// The header is added before setAdapter and takes list position 0, ahead of the adapter's
		// rows.
		houseList.addHeaderView(head);
		
		navLeftImage.setImageResource(R.drawable.center_back);
		navRightImage.setVisibility(View.GONE);
		titleText.setText("楼盘详情");
		
		// The picture counter starts at the first of the building's pictures.
		pagerText.setText("1/" + building.pics.size());
		
		imageLoader = ImageLoader.getInstance();
		
		displayOptions = new Builder()
				.showImageOnLoading(R.drawable.ic_housedetail_empty)
				.showImageForEmptyUri(R.drawable.ic_housedetail_empty)
				.showImageOnFail(R.drawable.ic_housedetail_empty)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		
		navLeftImage.setOnClickListener(this);
		parametersLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
		
		position = getIntent().getIntExtra("position", 0);
		
		bindBasicInfo(position);
		
		listAdapter = new HouseListAdapter(this, listItems);
		houseList.setAdapter(listAdapter);
	}
}
