/*
 * Shows a list of cities for the user to pick from, with a letter side bar for jumping through it.
 * onCreate wires the list, side bar, hint text and their listeners, then starts a background task
 * that loads the cities. The activity implements SectionIndexer, mapping between sort-letter
 * character codes and positions in the cities collection. Stats tracking runs in onResume and
 * onPause.
 */
package com.bravezo.shoufangbao;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.data.CenterCity;
import com.bravezo.shoufangbao.util.CommonUtils;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.widget.SideBar;

import java.util.ArrayList;

public class CenterCityActivity extends BaseActivity implements SectionIndexer {
	/**
	 * 城市代码
	 */
	int[] cityCodes = new int[]{1,9,289,291,385,162,258,166,2,107,121,22,275,175,223,438,240};
	
	/**
	 * 城市列表
	 */
	ListView cityList;
	
	/**
	 * 城市集合
	 */
	ArrayList cities;
	
	/**
	 * 城市数据加载任务
	 */
	private CityLoadTask cityLoadTask;
	
	/**
	 * 本地偏好存储助手
	 */
	PreferenceHelper cityHelper;
	
	CityListAdapter cityAdapter;
	CitySortComparator cityComparator;
	
	private SideBar sideBar;
	private TextView dialogText;
	TextView hintText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_centercity);
		
		CommonUtils.initTitleBar(this, "选择城市");
		
		cityList = (ListView) findViewById(R.id.centercity_list);
		sideBar = (SideBar) findViewById(R.id.centercity_sidebar);
		dialogText = (TextView) findViewById(R.id.centercity_dialog);
		hintText = (TextView) findViewById(R.id.centercity_hint);
		
		cityHelper = PreferenceHelper.getInstance(this);
		sideBar.setTextView(dialogText,this);
		hintText.setOnClickListener(new CityHintClickListener(this));
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new CityLetterChangedListener(this));
		
		cityLoadTask = new CityLoadTask(this);
		// Loading starts only after the views and listeners are wired, and the task is given an
		// empty argument array.
		cityLoadTask.execute(new String[0]);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}
	
	/**
	 * 获取首字母第一次出现的位置，没有则返回-1
	 */
	@Override
    public int getPositionForSection(int section) {
        // Scans the cities in list order and returns the first index whose uppercased sort letter
        // equals section as a character code. Section 'B' (66) therefore matches the first city
        // sorted under 'b' or 'B'. This expects cities to be set and every sort letter to be
        // non-empty.
        for (int i = 0; i < cities.size(); i++) {
            String l = ((CenterCity)cities.get(i)).getSortLetter().toUpperCase();
            char firstChar = l.charAt(0);
            if (firstChar == section) return i;
        }
        return -1;
    }
    
    @Override
    public int getSectionForPosition(int position) {
    	// Returns 0 when cities are not loaded yet or the position is past the end. Otherwise it
    	// returns the first sort letter's character code without uppercasing, so it agrees with
    	// getPositionForSection only for letters already stored in upper case.
    	if (cities == null || cities.size() <= position) return 0;
        return ((CenterCity)cities.get(position)).getSortLetter().charAt(0);
    }
    
    @Override
    public Object[] getSections() {
      return null;
    }
}
