/*
 * Runs the house-match query off the main thread. It loads every stored customer of the current
 * user and keeps those that match the activity's listing under the three static filter flags. Back
 * on the main thread it installs the result as the activity's list and adapter. The flags are read
 * anew for each customer, and every filter click starts a fresh task.
 */
package com.bravezo.shoufangbao;

import android.os.AsyncTask;
import android.view.View;

import com.bravezo.shoufangbao.greendao.CustomDao;
import com.bravezo.shoufangbao.greendao.data.Custom;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.bravezo.shoufangbao.greendao.data.User;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user's customers whose wished size, layout and (for a sale) price bands hold the listing's,
 * each band checked only while its filter is "1"; band 0 (不限) holds everything.
 */
public class HouseMatchLoadTask extends AsyncTask<Void, Void, ArrayList> {

	/**
	 * This captures the number before 室: "3室2厅" gives 3, and only the first match counts.
	 */
	private static final Pattern ROOMS = Pattern.compile("(\\d+)室");
	private final HouseMatchActivity activity;

	public HouseMatchLoadTask(HouseMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		List<Custom> customs = ShoufangbaoApplication.getDaoSession(activity).getCustomDao().queryBuilder()
				.where(CustomDao.Properties.Uid.eq(User.currentUser().uid)).list();
		ArrayList matched = new ArrayList();
		for (Custom custom : customs) {
			if (matches(custom, activity.daily, "1".equals(HouseMatchActivity.sizeType),
					"1".equals(HouseMatchActivity.layoutType), "1".equals(HouseMatchActivity.priceType))) {
				matched.add(custom);
			}
		}
		return matched;
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		// List, adapter and hint change together, so HouseMatchItemListener's lookup in
		// activity.list lines up with the rows shown.
		activity.list = result;
		activity.adapter = new HouseMatchAdapter(activity, result);
		activity.listView.setAdapter(activity.adapter);
		activity.hintText.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
	}

	static boolean matches(Custom custom, DailyNewAdd house, boolean bySize, boolean byLayout, boolean byPrice) {
		if (bySize && !inBand(Custom.SIZEITEMS, custom.getSize(), house.getSize())) {
			return false;
		}
		if (byLayout) {
			// A null layout or band 0 accepts any layout. For example, band 2 passes "2室1厅" (n=2)
			// but not "3室". A layout with no 室 gives n=-1, which no positive band matches.
			int band = custom.getLayout() == null ? 0 : custom.getLayout().intValue();
			Matcher rooms = ROOMS.matcher(house.getLayout() == null ? "" : house.getLayout());
			int n = rooms.find() ? Integer.parseInt(rooms.group(1)) : -1;
			// 一居室 .. 四居室 are bands 1 to 4, 五居室及以上 is band 5
			if (band > 0 && !(band == n || band == Custom.LAYOUTITEMS.length - 1 && n >= band)) {
				return false;
			}
		}
		// only a sale's price is in 万, the bands' unit
		return !(byPrice && house.getTtype() == 1 && !inBand(Custom.PRICEITEMS, custom.getPrice(), house.getPrice()));
	}

	/** Whether the value lies in the band named items[index]: "a-b" from a below b, "n以下", "n以上". */
	static boolean inBand(String[] items, Integer index, Integer value) {
		// A null, 0 or out-of-range index accepts any value, so an unset wish never filters
		// anything out.
		if (index == null || index.intValue() <= 0 || index.intValue() >= items.length) {
			return true;
		}
		// A missing listing value counts as 0.
		int v = value == null ? 0 : value.intValue();
		// Any "w" is removed before parsing. For example, "100-200w" with 150 gives true, while
		// 200 gives false because the upper end is excluded.
		String band = items[index.intValue()].replace("w", "");
		if (band.endsWith("以下")) {
			return v < Integer.parseInt(band.substring(0, band.length() - 2));
		}
		if (band.endsWith("以上")) {
			return v >= Integer.parseInt(band.substring(0, band.length() - 2));
		}
		String[] ends = band.split("-");
		return v >= Integer.parseInt(ends[0]) && v < Integer.parseInt(ends[1]);
	}
}
