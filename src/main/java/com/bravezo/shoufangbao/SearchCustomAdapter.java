/*
 * Shows the search results held in SearchCustomActivity.resultList. It reads that list on every
 * call, so SearchResultTask can append pages or replace the list and then call
 * notifyDataSetChanged. Each row shows the face image, name, title, price and creation date.
 */
package com.bravezo.shoufangbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.AllDemand;
import com.bravezo.shoufangbao.util.CommonUtils;

public class SearchCustomAdapter extends BaseAdapter {

	private final SearchCustomActivity activity;

	public SearchCustomAdapter(SearchCustomActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter works before the first page has loaded.
		return activity.resultList == null ? 0 : activity.resultList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.resultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates item_searchcustom only when no recycled row is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_searchcustom, parent, false);
		}
		AllDemand demand = (AllDemand) getItem(position);
		// Prices with ttype 1 get the suffix 万元 and all others 元. ctime is in seconds and is
		// multiplied by 1000 before formatting the date.
		activity.imageLoader.displayImage(demand.getFace(),
				(ImageView) convertView.findViewById(R.id.searchcustom_item_face), activity.imageOptions);
		((TextView) convertView.findViewById(R.id.searchcustom_item_name)).setText(demand.getRealname());
		((TextView) convertView.findViewById(R.id.searchcustom_item_title)).setText(demand.getTitle());
		((TextView) convertView.findViewById(R.id.searchcustom_item_price)).setText(demand.getPrice()
				+ (demand.getTtype() == 1 ? "万元" : "元"));
		((TextView) convertView.findViewById(R.id.searchcustom_item_time)).setText(CommonUtils
				.formatDate(demand.getCtime() * 1000));
		return convertView;
	}
}
