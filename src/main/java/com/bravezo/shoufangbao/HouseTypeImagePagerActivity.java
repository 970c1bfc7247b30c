/*
 * Shows one floor-plan Layout, passed in the intent under "layout", in a pager, with its room
 * type, size and details beneath. The layout is wrapped in a one-element list, and its pic is
 * copied into a matching String array. As a result the pager adapter receives a single page, and
 * the counter reads "1/1" on a fresh start. A HouseTypePageChangeListener built with this activity
 * is registered for page changes.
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
import com.bravezo.shoufangbao.greendao.data.Layout;

import java.util.ArrayList;

public class HouseTypeImagePagerActivity extends BaseActivity implements View.OnClickListener{
	private ImageView leftImage;
	private ImageView rightImage;
	private Layout layout;
	TextView counterText;
	TextView roomTypeText;
	TextView contentText;
	
	String[] pics;
	
	ArrayList layouts;
	private ViewPager pager;
	private int position;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_housetype);
		
		// layouts holds exactly the one intent layout, so every size-based value below is 1.
		layouts = new ArrayList();

		layout = (Layout) getIntent().getSerializableExtra("layout");
		layouts.add(layout);
		
		pics = new String[layouts.size()];
		// Bundle.getInt returns 0 when "STATE_POSITION" is absent from the saved bundle. In that
		// case position stays on the first page.
		if(savedInstanceState != null){
			position = savedInstanceState.getInt("STATE_POSITION");
		}
		
		for(int i=0;i<layouts.size();i++){
			pics[i] = ((Layout)layouts.get(i)).pic;
		}

		imageLoader = ImageLoader.getInstance();
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.ic_houseimagepager_empty)
		.showImageForEmptyUri(R.drawable.ic_houseimagepager_empty)
		.showImageOnFail(R.drawable.ic_houseimagepager_empty)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		counterText = (TextView) findViewById(R.id.navbar_title);
		leftImage = (ImageView) findViewById(R.id.navbar_image_left);
		rightImage = (ImageView) findViewById(R.id.navbar_image_right);
		pager = (ViewPager) findViewById(R.id.pager_type);
		roomTypeText = (TextView) findViewById(R.id.roomtype);

		rightImage.setVisibility(View.GONE);
		leftImage.setImageResource(R.drawable.center_back);
		contentText = (TextView) findViewById(R.id.housetype_content);

		leftImage.setOnClickListener(this);
		
		counterText.setText((position + 1) + "/" + layouts.size());
		// Room type and size are joined by one space; for example, layout "2B" and size "80" give
		// "2B 80".
		roomTypeText.setText(layout.layout + " " + layout.size);
		contentText.setText(layout.details);

		pager.setCurrentItem(position);
		pager.setOnPageChangeListener(new HouseTypePageChangeListener(this));
		pager.setAdapter(new HouseTypePagerAdapter(this,pics));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the default state saving runs here; nothing of this screen's own is added to
		// outState.
		super.onSaveInstanceState(outState);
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
