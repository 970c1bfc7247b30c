/*
 * Full-screen image viewer that pages through a DailyNewAdd's pictures. onCreate reads the "dna"
 * entry and the starting "pos" from the intent, and splits the entry's URL string on "&" into one
 * URL per page. Those URLs go to an ImagePagerAdapter. The title shows the 1-based page number out
 * of the total, and a ScalePageChangeListener is attached for page changes.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;

/**
 * 图片查看
 */
public class ScalePagerActivity extends BaseActivity {
	
	private ViewPager pager;
	private ImageView leftButton;
	private ImageView rightButton;
	TextView titleText;
	
	com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	String[] imageUrls;
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private DailyNewAdd dailyAdd;
	private int position;
	
	private void bindViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		leftButton = (ImageView) findViewById(R.id.navbar_image_left);
		rightButton = (ImageView) findViewById(R.id.navbar_image_right);
		titleText = (TextView) findViewById(R.id.navbar_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scalepager);
		
		bindViews();
		
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		
		// The same placeholder is shown while loading and for an empty URI, and a different image
		// on failure; images are cached in memory and on disk, with EXIF orientation applied.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_distribute_empty)
			.showImageForEmptyUri(R.drawable.ic_distribute_empty)
			.showImageOnFail(R.drawable.center_bg01)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.build();
		
		dailyAdd = (DailyNewAdd) getIntent().getSerializableExtra("dna");
		// Defaults to the first image when "pos" is absent.
		position = getIntent().getIntExtra("pos", 0);
		imageUrls = dailyAdd.getUrl().split("&");
		
		// The title is 1-based; for example, pos 0 with three URLs shows "1/3".
		titleText.setText((position + 1) + "/" + imageUrls.length);
		rightButton.setVisibility(View.GONE);
		
		pager.setAdapter(new ImagePagerAdapter(ScalePagerActivity.this, imageUrls));
		// Called after setAdapter so that the requested page exists.
		pager.setCurrentItem(position);
		
		pager.setOnPageChangeListener(new ScalePageChangeListener(ScalePagerActivity.this));
		leftButton.setOnClickListener(new FinishListener(ScalePagerActivity.this));
	}
	
}
