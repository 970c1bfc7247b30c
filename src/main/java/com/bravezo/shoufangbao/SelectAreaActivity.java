/*
 * Lets the user pick a business circle in one area of a city. onCreate reads the city id and the
 * ischange flag and starts AreaLoadTask with the city id. showAreas shows areas as groups and
 * their circles as children, and needs areas and circles filled index for index. A tap on a circle
 * returns the area and the circle to the caller and closes the screen.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.SimpleExpandableListAdapter;

import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks an area of a city and a business circle in it. In: "cityid" (int) and "ischange" (the
 * city differs from the user's, so the user's own area is not opened). Out, on a picked circle:
 * RESULT_OK with "cityid", "areaid", "areaname", "businessid", "businessname".
 */
public class SelectAreaActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

	int cityId;
	boolean cityChanged;
	ExpandableListView areaList;
	ProgressBar progressBar;
	/** The areas (areaid, areaname) and, at the same index, their circles (businessid, businessname). */
	List<Map<String, Object>> areas = new ArrayList<Map<String, Object>>();
	/**
	 * Each map also holds "name": the adapter displays it at both levels, and onChildClick returns
	 * it as areaname or businessname. A circles list that is shorter than areas makes onChildClick
	 * fail with an index error.
	 */
	List<List<Map<String, Object>>> circles = new ArrayList<List<Map<String, Object>>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectarea);
		CommonUtils.initTitleBar(this, "选择商圈");
		// Without a "cityid" extra, the current user's city is used.
		cityId = getIntent().getIntExtra("cityid", User.currentUser().cityid);
		cityChanged = getIntent().getBooleanExtra("ischange", false);
		areaList = (ExpandableListView) findViewById(R.id.selectarea_list);
		progressBar = (ProgressBar) findViewById(R.id.selectarea_progress);
		areaList.setOnChildClickListener(this);
		// AreaLoadTask receives the city id as a string.
		new AreaLoadTask(this).execute(String.valueOf(cityId));
	}

	/** Shows the loaded areas; unless the city was changed, the user's own area is opened. */
	void showAreas() {
		progressBar.setVisibility(View.GONE);
		// Groups and children both use item_selectarea and map "name" to selectarea_name.
		String[] from = { "name" };
		int[] to = { R.id.selectarea_name };
		areaList.setAdapter(new SimpleExpandableListAdapter(this, areas, R.layout.item_selectarea, from, to,
				circles, R.layout.item_selectarea, from, to));
		int userArea = User.currentUser().areaid;
		// When the city changed, the loop does not run at all. A user areaid of 0 matches no
		// group, and every group whose areaid matches is expanded.
		for (int i = 0; i < areas.size() && !cityChanged; i++) {
			// areaid must be stored as an Integer, or the cast throws.
			if (userArea != 0 && ((Integer) areas.get(i).get("areaid")).intValue() == userArea) {
				areaList.expandGroup(i);
			}
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Map<String, Object> area = areas.get(groupPosition);
		Map<String, Object> circle = circles.get(groupPosition).get(childPosition);
		Intent result = new Intent();
		result.putExtra("cityid", cityId);
		result.putExtra("areaid", ((Integer) area.get("areaid")).intValue());
		result.putExtra("areaname", (String) area.get("name"));
		// businessid must be an Integer in the circle map for the same reason.
		result.putExtra("businessid", ((Integer) circle.get("businessid")).intValue());
		result.putExtra("businessname", (String) circle.get("name"));
		// RESULT_OK and these extras are set only here; leaving the screen any other way returns
		// none of them.
		setResult(RESULT_OK, result);
		finish();
		// Returning true marks the child click as handled.
		return true;
	}
}
