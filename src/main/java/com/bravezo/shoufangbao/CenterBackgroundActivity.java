/*
 * Lets the user pick one of five backgrounds and hands the choice back to the calling screen. The
 * caller passes the current choice as the int extra "position", and onResume uses it to reveal
 * that choice's check mark. Tapping a background moves the mark, sets a RESULT_OK result whose
 * "result" extra is the choice's index as a string, and closes the screen. Stats tracking is
 * paired across onResume and onPause.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stats.agent.StatsAgent;

import java.util.ArrayList;
import java.util.List;

public class CenterBackgroundActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout background01Layout,background02Layout,background03Layout,background04Layout,background05Layout;
	private TextView titleView;
	private ImageView backButton,rightImage;
	
	private ImageView selectedMark01,selectedMark02,selectedMark03,selectedMark04,selectedMark05;
	/**
	 * Holds the five check-mark views in order 01 to 05, so a list index equals the background
	 * index sent back to the caller. The list is raw, so each read casts to ImageView.
	 */
	private List selectedMarks;
	
	/**
	 * Shows the mark at position and hides every other one. For position 2 the third mark becomes
	 * visible and the other four are set to GONE. A position outside 0 to 4 matches nothing, so
	 * all five are hidden.
	 */
	private void showSelectedMark(int position) {
		for(int i=0; i<selectedMarks.size(); i++) {
			if (i == position) ((ImageView)selectedMarks.get(i)).setVisibility(View.VISIBLE);
			else ((ImageView)selectedMarks.get(i)).setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_centerbackground);
		
		selectedMarks = new ArrayList();
		
		titleView = (TextView) findViewById(R.id.navbar_title);
		backButton = (ImageView) findViewById(R.id.navbar_image_left);
		rightImage = (ImageView) findViewById(R.id.navbar_image_right);
		background01Layout = (LinearLayout) findViewById(R.id.background01);
		background02Layout = (LinearLayout) findViewById(R.id.background02);
		background03Layout = (LinearLayout) findViewById(R.id.background03);
		background04Layout = (LinearLayout) findViewById(R.id.background04);
		background05Layout = (LinearLayout) findViewById(R.id.background05);
		
		selectedMark01 = (ImageView) findViewById(R.id.iv_back01);
		selectedMark02 = (ImageView) findViewById(R.id.iv_back02);
		selectedMark03 = (ImageView) findViewById(R.id.iv_back03);
		selectedMark04 = (ImageView) findViewById(R.id.iv_back04);
		selectedMark05 = (ImageView) findViewById(R.id.iv_back05);
		
		selectedMarks.add(selectedMark01);
		selectedMarks.add(selectedMark02);
		selectedMarks.add(selectedMark03);
		selectedMarks.add(selectedMark04);
		selectedMarks.add(selectedMark05);
		
		rightImage.setVisibility(View.GONE);
		titleView.setText("更改背景");
		
		backButton.setOnClickListener(this);
		background01Layout.setOnClickListener(this);
		background02Layout.setOnClickListener(this);
		background03Layout.setOnClickListener(this);
		background04Layout.setOnClickListener(this);
		background05Layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Back closes without setting a result, so the caller receives no "result" extra.
		case R.id.navbar_image_left:
			finish();
			break;
		// Each background case returns its zero-based index as a string under "result" with
		// RESULT_OK, so background03 sends "2". The mark is updated just before the screen closes.
		case R.id.background01:
			intent = new Intent();
			showSelectedMark(0);
			intent.putExtra("result", "0");
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.background02:
			intent = new Intent();
			showSelectedMark(1);
			intent.putExtra("result", "1");
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.background03:
			intent = new Intent();
			showSelectedMark(2);
			intent.putExtra("result", "2");
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.background04:
			intent = new Intent();
			showSelectedMark(3);
			intent.putExtra("result", "3");
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.background05:
			intent = new Intent();
			showSelectedMark(4);
			intent.putExtra("result", "4");
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
		// The caller's "position" extra, default 0, picks which mark to show, and it must be 0 to
		// 4 or the list lookup throws. Only that mark is made visible here, and the others keep
		// their current visibility.
		int position = getIntent().getIntExtra("position", 0);
		((ImageView)selectedMarks.get(position)).setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}
}
