/*
 * Counts the user's customers from the local database into one list per intention grade and hands
 * the counts to the PieGraph. refresh() stores the filter, runs the query, fills sliceCustoms and
 * builds the slices. onResume reruns it with the last filter. A slice click opens
 * CustomLimitActivity with that slice's customers and name, which relies on sliceCustoms and the
 * slices sharing indexes.
 */
package com.bravezo.shoufangbao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.CustomDataImageActivity;
import com.bravezo.shoufangbao.CustomLimitActivity;
import com.bravezo.shoufangbao.LoginRegActivity;
import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.ShoufangbaoApplication;
import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.User;
import com.bravezo.shoufangbao.util.PreferenceHelper;
import com.bravezo.shoufangbao.widget.chart.OnSliceClickListener;
import com.bravezo.shoufangbao.widget.chart.PieGraph;
import com.bravezo.shoufangbao.widget.chart.Slice;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;

/**
 * The launcher's content: a chart of the signed-in user's customers, one slice per intention
 * grade (Custom.WILLITEMS), filtered by the menu's time range (by creation time) and status. A
 * guest is sent to sign in first.
 */
public class ContentFragment extends Fragment {

	/** The menu's time ranges in days back from now; 0 is any time. */
	static final int[] TIME_DAYS = { 0, 7, 30, 90 };

	PieGraph pieGraph;

	/** The filter: an index of TIME_DAYS, and 0 for any status or a Custom status plus 1. */
	int time = 0;
	int status = 0;

	/**
	 * One list per grade, indexed by the will value; each refresh clears and refills it.
	 */
	final ArrayList<ArrayList<Custom>> sliceCustoms = new ArrayList<ArrayList<Custom>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_content, container, false);
		((TextView) view.findViewById(R.id.navbar_title)).setText(R.string.content_title);
		view.findViewById(R.id.navbar_image_left).setVisibility(View.GONE);
		ImageView menu = (ImageView) view.findViewById(R.id.navbar_image_right);
		menu.setImageResource(R.drawable.icon_menu);
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((CustomDataImageActivity) getActivity()).toggleMenu();
			}
		});
		pieGraph = (PieGraph) view.findViewById(R.id.content_piegraph);
		pieGraph.setOnSliceClickedListener(new OnSliceClickListener() {
			@Override
			public void onClick(int index) {
				startActivity(new Intent(getActivity(), CustomLimitActivity.class).putExtra("customlist", sliceCustoms.get(index))
						.putExtra("title", ((Slice) pieGraph.getSlices().get(index)).getName()));
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A uid below 0 is taken to mean there is no signed-in user.
		if (User.currentUser().uid < 0) {
			Intent intent = new Intent(getActivity(), LoginRegActivity.class);
			intent.putExtra("isneedquit", true);
			startActivity(intent);
		} else {
			refresh(time, status);
		}
	}

	public void refresh(int time, int status) {
		this.time = time;
		this.status = status;
		QueryBuilder<Custom> query = ShoufangbaoApplication.getDaoSession(getActivity()).getCustomDao().queryBuilder()
				.where(CustomDao.Properties.Uid.eq(User.currentUser().uid));
		if (time > 0) {
			// Ctime is compared in seconds: with time 1 (7 days) the bound is the current time in
			// seconds minus 604800.
			query.where(CustomDao.Properties.Ctime.ge(System.currentTimeMillis() / 1000 - TIME_DAYS[time] * 86400L));
		}
		if (status > 0) {
			// The filter's status counts from 1, so a filter value of 1 picks Custom status 0.
			query.where(CustomDao.Properties.Status.eq(status - 1));
		}
		sliceCustoms.clear();
		// Every grade gets a list, even an empty one, so slice indexes always match WILLITEMS.
		for (int will = 0; will < Custom.WILLITEMS.length; will++) {
			sliceCustoms.add(new ArrayList<Custom>());
		}
		for (Custom custom : query.list()) {
			Integer will = custom.getWill();
			// A will that is null or outside WILLITEMS leaves the customer out of every slice.
			if (will != null && will >= 0 && will < Custom.WILLITEMS.length) {
				sliceCustoms.get(will).add(custom);
			}
		}
		ArrayList<Slice> slices = new ArrayList<Slice>();
		for (int will = 0; will < Custom.WILLITEMS.length; will++) {
			slices.add(new Slice("意向" + Custom.WILLITEMS[will], sliceCustoms.get(will).size()));
		}
		// Without a status filter the chart uses the default title; otherwise it uses that
		// status's name.
		pieGraph.setData(slices, status == 0 ? getString(R.string.content_chart_title) : Custom.STATUSITEMS[status - 1]);
		// Sets task_cuschart to 1 on every refresh.
		PreferenceHelper.getInstance(getActivity()).putInt("task_cuschart", 1);
	}
}
