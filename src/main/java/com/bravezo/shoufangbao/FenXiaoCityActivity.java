/*
 * Lists cities for selection: onCreate builds the views, starts a FenXiaoCityLoadTask given this
 * activity, titles the bar with the "city" extra and sends list item clicks to
 * FenXiaoCityItemClickListener. The cities list and cityAdapter are package-private, so the task
 * and listener that receive this activity can reach them.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FenXiaoCityActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView navLeftImage, navRightImage;
	private TextView navTitle;

	ArrayList cities;
	ListView cityList;
	CityAdapter cityAdapter;
	private FenXiaoCityLoadTask loadTask;

	private void initViews() {
		// Created in initViews, which onCreate calls before starting the load task.
		cities = new ArrayList();
		navLeftImage = (ImageView) findViewById(R.id.navbar_image_left);
		navRightImage = (ImageView) findViewById(R.id.navbar_image_right);
		
		navTitle = (TextView) findViewById(R.id.navbar_title);

		cityList = (ListView) findViewById(R.id.fenxiao_lv_city);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navbar_image_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenxiaocity);
		initViews();

		// The task is started before the navbar is set up, with the activity passed in for its
		// results.
		loadTask = new FenXiaoCityLoadTask(this);
		loadTask.execute();

		navLeftImage.setImageResource(R.drawable.center_back);
		navRightImage.setVisibility(View.GONE);
		String city = getIntent().getStringExtra("city");
		// A missing "city" extra is concatenated as the text "null".
		navTitle.setText("当前城市-"+city);
		navLeftImage.setOnClickListener(this);
		cityList.setOnItemClickListener(new FenXiaoCityItemClickListener(
				FenXiaoCityActivity.this));

	}

}
