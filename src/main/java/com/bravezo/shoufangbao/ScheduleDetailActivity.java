/*
 * Shows the current user's schedule entries for one day. The day comes from a Calendar passed as
 * the "calendar" extra. loadSchedules truncates it to midnight, queries the greenDAO Schedule
 * table for that user's entries whose UpdateTime falls within the day, and rebuilds the list
 * adapter. Three summary texts built by buildSummaryHtml start at zero. The list reloads in
 * onCreate, in every onResume, and when a request-1 result returns OK; onCreate also starts a
 * refresh thread.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.bravezo.shoufangbao.greendao.ScheduleDao.Properties;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.CommonUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 查看日程
 */
public class ScheduleDetailActivity extends BaseActivity {
	
	TextView newCustomText;
	TextView followCustomText;
	TextView dealCustomText;
	
	ListView listView;
	LinearLayout emptyLayout;
	ImageView emptyButton;
	
	ScheduleAdapter adapter;
	Calendar calendar;
	
	ArrayList queryResults;
	ArrayList newCustomList;
	ArrayList followUpList;
	ArrayList dealCustomList;
	
	/**
	 * Type 0 labels new customers and type 1 labels tracking records counted in 条; any other type
	 * labels closed deals counted in 人. For example, (5, 1) gives "<html>追踪记录<font color='red'><b>
	 * 5 </b></font> 条</html>".
	 */
	final String buildSummaryHtml(int sum, int type) {
		StringBuffer html = new StringBuffer();
		html.append("<html>");
		if (type == 0) {
			html.append("新增客户<font color='red'><b> ");
		} else if (type == 1) {
			html.append("追踪记录<font color='red'><b> ");
		} else {
			html.append("成交客户<font color='red'><b> ");
		}
		html.append(sum);
		if (type == 1) {
			html.append(" </b></font> 条</html>");
		} else {
			html.append(" </b></font> 人</html>");
		}
		return html.toString();
	}
	
	void loadSchedules() {
		QueryBuilder qb = ShoufangbaoApplication.getDaoSession(getBaseContext()).getScheduleDao().queryBuilder();
		// Mutates the Calendar from the intent in place; milliseconds are not reset but are
		// dropped by the division by 1000 below.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		
		long daytime = calendar.getTimeInMillis() / 1000;
		// UpdateTime is compared in seconds. The window runs from midnight up to, not including, the
		// next midnight, 86400 seconds later.
		qb.where(Properties.UpdateTime.ge(daytime), Properties.UpdateTime.lt(daytime + (24 * 60 * 60)), Properties.Uid.eq(User.currentUser().uid));
		// Newest ids come first.
		qb.orderDesc(Properties.Id);
		
		queryResults = (ArrayList) qb.list();
		// A fresh adapter is built and set on every reload.
		if (queryResults != null) {
			adapter = new ScheduleAdapter(ScheduleDetailActivity.this, ScheduleDetailActivity.this);
			listView.setAdapter(adapter);
		}
	}
	
	private void bindViews() {		
		newCustomText = (TextView) findViewById(R.id.schdetail_textnewcustom);
		followCustomText = (TextView) findViewById(R.id.schdetail_textfollowcustom);
		dealCustomText = (TextView) findViewById(R.id.schdetail_textdealcustom);
		
		listView = (ListView) findViewById(R.id.schdetail_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.schdetail_emptyview);
		emptyButton = (ImageView) findViewById(R.id.schdetail_emptyviewbtn);
		
		// The empty layout replaces the list whenever the adapter has no rows.
		listView.setEmptyView(emptyLayout);
		
		// All three counts start at 0 until something else updates these texts.
		newCustomText.setText(Html.fromHtml(buildSummaryHtml(0, 0)));
		followCustomText.setText(Html.fromHtml(buildSummaryHtml(0, 1)));
		dealCustomText.setText(Html.fromHtml(buildSummaryHtml(0, 2)));
		
		newCustomText.setOnClickListener(clickListener);
		followCustomText.setOnClickListener(clickListener);
		dealCustomText.setOnClickListener(clickListener);
		emptyButton.setOnClickListener(clickListener);
		
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				loadSchedules();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be read before loadSchedules runs, because that method sets the Calendar's fields
		// directly.
		calendar = (Calendar) getIntent().getSerializableExtra("calendar");
		setContentView(R.layout.activity_scheduledetail);
		CommonUtils.logEvent(ScheduleDetailActivity.this, "查看日程");
		bindViews();
		// onResume follows onCreate, so the first display runs the query twice.
		loadSchedules();
		refreshThread.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatsAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		loadSchedules();
		StatsAgent.onResume(this);
	}
	
	/**
	 * Created as a field when the activity is constructed and started once in onCreate.
	 */
	Thread refreshThread = new ScheduleRefreshThread(ScheduleDetailActivity.this);
	
	ScheduleObserver observer = new ScheduleObserver(ScheduleDetailActivity.this);
	
	AdapterView.OnItemClickListener itemClickListener = new ScheduleItemClickListener(ScheduleDetailActivity.this);
	
	AdapterView.OnItemLongClickListener itemLongClickListener = new ScheduleItemLongClickListener(ScheduleDetailActivity.this);
	
	View.OnClickListener clickListener = new ScheduleClickListener(ScheduleDetailActivity.this);
	
}
