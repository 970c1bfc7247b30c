/*
 * Lists house layouts passed in by the caller and gives the navigation bar a back button only. The
 * "layouts" intent extra is read as an ArrayList and given to HouseModelAdapter. Item taps go to
 * HouseModelItemClickListener. The shared ImageLoader and the display options are set up before
 * the adapter is created.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MoreHouseModelActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds whatever list the caller put in the "layouts" extra; it is null if the extra is
	 * absent.
	 */
	ArrayList layouts;
	
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	private ListView listView;
	private TextView titleView;
	private ImageView leftImage, rightImage;

	private HouseModelAdapter adapter;

	@Override
	public void onClick(View view) {
		// Only the left navigation image has a listener, so it is the only view that reaches this
		// switch; it closes the screen.
		switch (view.getId()) {
		case R.id.navbar_image_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		
		titleView = (TextView) findViewById(R.id.navbar_title);
		listView = (ListView) findViewById(R.id.moreList);
		leftImage = (ImageView) findViewById(R.id.navbar_image_left);
		rightImage = (ImageView) findViewById(R.id.navbar_image_right);
		// The right navigation slot is hidden with GONE, so it also takes up no layout space.
		rightImage.setVisibility(View.GONE);
		leftImage.setImageResource(R.drawable.center_back);
		leftImage.setOnClickListener(this);
		layouts = (ArrayList) getIntent().getSerializableExtra("layouts");
		
		imageLoader = ImageLoader.getInstance();
		// The same placeholder drawable is shown while loading, for an empty URI and on failure,
		// and images are cached both in memory and on disk.
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.ic_housedetail_empty)
		.showImageForEmptyUri(R.drawable.ic_housedetail_empty)
		.showImageOnFail(R.drawable.ic_housedetail_empty)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.build();
		
		titleView.setText("户型列表");
		listView.setOnItemClickListener(new HouseModelItemClickListener(this));
		adapter = new HouseModelAdapter(this, layouts);
		listView.setAdapter(adapter);
		imageLoader = ImageLoader.getInstance();
	}


}
