/*
 * Shows a list screen: a full-width hint image is the list's first header row, with a progress bar
 * and two navbar buttons, and then a HouseGroupLoadTask built with this activity is started. The
 * list, adapter, groups, progress bar, image loader and display options are package-visible, so
 * same-package helpers such as the load task and the right-button listener can read them. The
 * image options are built before the task is started.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HouseGroupActivity extends BaseActivity {

	private ImageView leftButton;
	private TextView rightButton;
	ListView listView;
	HouseGroupAdapter adapter;
	ArrayList groups;
	ProgressBar progressBar;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	private HouseGroupLoadTask loadTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_housegroup);
		
		leftButton = (ImageView) findViewById(R.id.housegroup_left);
		rightButton = (TextView) findViewById(R.id.housegroup_right);
		listView = (ListView) findViewById(R.id.housegroup_list);
		
		// The header image is built in code rather than in the layout. It uses
		// AbsListView.LayoutParams, the params type that list rows take, and FIT_XY stretches the
		// drawable to fill the full row width.
		ImageView image = new ImageView(this);  
		image.setImageResource(R.drawable.housegroup_hint);  
		image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));  
		image.setScaleType(ImageView.ScaleType.FIT_XY);  
		listView.addHeaderView(image); 
		
		progressBar = (ProgressBar) findViewById(R.id.housegroup_pb);
		
		imageLoader = ImageLoader.getInstance();
		// The loading, empty-URI and failure states all show the same placeholder drawable. Images
		// are cached in memory and on disk, and their EXIF orientation is applied.
		displayOptions = new Builder()
			.showImageOnLoading(R.drawable.ic_distribute_empty)
			.showImageForEmptyUri(R.drawable.ic_distribute_empty)
			.showImageOnFail(R.drawable.ic_distribute_empty)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		
		// The task is started only after imageLoader and displayOptions have been set.
		loadTask = new HouseGroupLoadTask(this);
		loadTask.execute();
		
		leftButton.setOnClickListener(new FinishListener(this));
		rightButton.setOnClickListener(new HouseGroupRightListener(this));
	}

	
}
