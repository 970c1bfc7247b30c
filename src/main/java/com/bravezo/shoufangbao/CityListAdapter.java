/*
 * Adapter that reads CenterCityActivity's cities directly and draws one row per city. Each row
 * shows the city name and a letter header. The header is shown only on the row where that letter's
 * section begins. Row grouping relies on the list having been sorted by CitySortComparator first,
 * which CityLoadTask does before it sets this adapter.
 */
package com.bravezo.shoufangbao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.CenterCity;

/** Rows of CenterCityActivity's cities; the first city of each letter shows the letter above it. */
public class CityListAdapter extends BaseAdapter {

	private final CenterCityActivity activity;

	public CityListAdapter(CenterCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Not guarded against null: CityLoadTask assigns activity.cities before it creates this
		// adapter, so the list exists whenever the adapter does.
		return activity.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Recycled rows are reused as they are, so every field below is set on each call.
			view = LayoutInflater.from(activity).inflate(R.layout.item_centercity, parent, false);
		}
		CenterCity city = (CenterCity) activity.cities.get(position);
		TextView letter = (TextView) view.findViewById(R.id.centercity_item_letter);
		int section = activity.getSectionForPosition(position);
		// Visibility is set in both directions because a recycled row may still show a header from
		// its last position. For example, if the B cities start at position 5, row 5 shows "B" and
		// rows 6 onward hide it.
		letter.setVisibility(activity.getPositionForSection(section) == position ? View.VISIBLE : View.GONE);
		letter.setText(city.getSortLetter());
		((TextView) view.findViewById(R.id.centercity_item_name)).setText(city.getName());
		return view;
	}
}
