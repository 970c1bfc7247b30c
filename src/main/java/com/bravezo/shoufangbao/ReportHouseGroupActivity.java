/*
 * Lets the user pick a customer from an alphabetised list with a letter side bar. onCreate binds
 * the navigation bar and the list, and links the side bar to its popup letter view and to this
 * activity. It then posts customer loading to a Handler, so the loading runs after onCreate
 * returns, and hands item clicks to a CustomItemClickListener. As a SectionIndexer, the activity
 * maps letters to list positions through each Custom's sort letters.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PinyinHelper;
import com.bravezo.shoufangbao.widget.SideBar;

import java.util.ArrayList;

/**
 * 报备房源时选择客户
 */
public class ReportHouseGroupActivity extends BaseActivity implements SectionIndexer {
	private ImageView backButton;
	private ImageView rightButton;
	private TextView titleText;
	ListView groupListView;
	CustomListAdapter adapter;
	ArrayList customList;
	PinyinHelper pinyinHelper;
	private SideBar sideBar;
	private TextView sideBarDialogText;
	
	@Override
	public int getPositionForSection(int section) {
		// This is a linear scan where the first match wins. The section is compared as a character
		// code; for example, section 66 ('B') matches the first entry whose sort letters start
		// with 'b' or 'B'.
		for (int i = 0; i < customList.size(); i++) {
			String letters = ((Custom) customList.get(i)).getSortLetters();
			char firstChar = letters.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// Returned when no entry starts with that letter.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		if (customList != null &&  customList.size() > position) {
			// Returns the first sort character unchanged, not uppercased, as an int; a null list
			// or an out-of-range position gives 0.
			return ((Custom) customList.get(position)).getSortLetters().charAt(0);
		} else {
			return 0;
		}
	}

	@Override
	public Object[] getSections() {
		// No section array is supplied; letter lookup goes only through the two methods above.
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reporthousegroup);
		
		User user = User.currentUser();
		
		groupListView = (ListView) findViewById(R.id.group_listview);
		backButton = (ImageView) findViewById(R.id.navbar_image_left);
		rightButton = (ImageView) findViewById(R.id.navbar_image_right);
		titleText = (TextView) findViewById(R.id.navbar_title);
		
		sideBar = (SideBar) findViewById(R.id.sidebar);
		pinyinHelper = new PinyinHelper();
		sideBarDialogText = (TextView) findViewById(R.id.dialog_sidebar);
		sideBar.setTextView(sideBarDialogText, ReportHouseGroupActivity.this);
		
		titleText.setText("选择客户");
		rightButton.setVisibility(View.GONE);
		
		sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(ReportHouseGroupActivity.this));
		
		// A Handler created here posts to the main looper, so loading runs on the UI thread after
		// the views and listeners are set up.
		new Handler().post(new LoadCustomsRunnable(ReportHouseGroupActivity.this, user));
		
		backButton.setOnClickListener(new FinishListener(ReportHouseGroupActivity.this));
		groupListView.setOnItemClickListener(new CustomItemClickListener(ReportHouseGroupActivity.this));
	}
	
}
