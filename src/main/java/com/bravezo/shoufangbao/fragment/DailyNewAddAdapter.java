/*
 * Shows DailyNewAdd houses in item_house rows. Each row has the title, the address with layout and
 * size in 平米, the price with its unit, and the first photo loaded by ImageLoader.
 */
package com.bravezo.shoufangbao.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.greendao.data.DailyNewAdd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DailyNewAddAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<DailyNewAdd> houses;
	/**
	 * One placeholder image serves for loading, an empty URL and a failure. Loaded images are
	 * cached in memory and on disk.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_distribute_empty).showImageForEmptyUri(R.drawable.ic_distribute_empty)
			.showImageOnFail(R.drawable.ic_distribute_empty).cacheInMemory(true).cacheOnDisk(true).build();

	public DailyNewAddAdapter(Context context, ArrayList<DailyNewAdd> houses) {
		this.context = context;
		this.houses = houses;
	}

	@Override
	public int getCount() {
		return houses.size();
	}

	@Override
	public Object getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_house, parent, false);
		}
		// A ttype of 1 shows the price in 万元; any other ttype shows it in 元/月.
		DailyNewAdd house = houses.get(position);
		((TextView) convertView.findViewById(R.id.itemhouse_title)).setText(house.getTitle());
		((TextView) convertView.findViewById(R.id.itemhouse_addr)).setText(house.getAddr() + "  " + house.getLayout() + "  " + house.getSize() + "平米");
		((TextView) convertView.findViewById(R.id.itemhouse_price)).setText(house.getPrice() + (house.getTtype() == 1 ? "万元" : "元/月"));
		// url holds photo URLs joined by "&", the form UploadTask builds, so only the first is
		// shown: "a&b" shows a. A URL without "&" is used whole.
		ImageLoader.getInstance().displayImage(house.getUrl().split("&")[0], (ImageView) convertView.findViewById(R.id.itemhouse_image), options);
		return convertView;
	}
}
