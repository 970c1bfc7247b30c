/*
 * Full-screen pager over the pictures of a Building passed in the intent under "building".
 * initViews reads the building's pics and sizes a URL array to match, and onCreate fills that
 * array. onCreate then sets the one-based "n/total" title, opens the pager at the restored
 * position and registers a HouseImagePageChangeListener built with this activity. The current page
 * is stored under "STATE_POSITION" when state is saved and read back on recreation.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravezo.shoufangbao.greendao.data.Building;
import com.bravezo.shoufangbao.greendao.data.Pic;

import java.util.ArrayList;

public class HouseImagePagerActivity extends BaseActivity implements View.OnClickListener{

	private ViewPager pager;
	
	private Building building;
	private String[] urls;
	private ImageView leftImage;
	private ImageView rightImage;
	TextView titleText;
	ArrayList pics;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	/**
	 * Zero-based page index. It stays 0 on a fresh start and is restored from the saved bundle
	 * otherwise.
	 */
	private int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribute_showimage);
		
		building = (Building) getIntent().getSerializableExtra("building");
		
		if(savedInstanceState != null){
			position = savedInstanceState.getInt("STATE_POSITION");
		}

		// Must run after building is read, because initViews sizes urls from building.pics.
		initViews();
		
		// Copies each Pic's url by index, so with three pictures urls holds three URLs in picture
		// order.
		for(int i=0;i<pics.size();i++){
			urls[i] = ((Pic)pics.get(i)).url;
		}
		
		// The title is one-based: position 0 with 5 pictures shows "1/5".
		titleText.setText((position + 1) + "/" + pics.size());
		
		pager.setAdapter(new HouseImagePagerAdapter(this,urls));
		pager.setCurrentItem(position);
		pager.setOnPageChangeListener(new HouseImagePageChangeListener(this));
		
		leftImage.setImageResource(R.drawable.center_back);
		rightImage.setVisibility(View.GONE);
		leftImage.setOnClickListener(this);
	}
	
	private void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		leftImage = (ImageView) findViewById(R.id.navbar_image_left);
		rightImage = (ImageView) findViewById(R.id.navbar_image_right);
		titleText = (TextView) findViewById(R.id.navbar_title);
		
		pics = building.pics;
		urls = new String[pics.size()];
		
		imageLoader = ImageLoader.getInstance();
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.ic_houseimagepager_empty)
		.showImageForEmptyUri(R.drawable.ic_houseimagepager_empty)
		.showImageOnFail(R.drawable.ic_houseimagepager_empty)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) { 
		// Saves the pager's current item rather than the field, so a page reached by swiping since
		// onCreate survives recreation.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navbar_image_left:
			finish();
			break;

		default:
			break;
		}
	}
}
