/*
 * A list of filter options with a current choice. addOption appends to two parallel lists, labels
 * and values, so index i of one always matches index i of the other, and then refreshes the
 * adapter. A click reads both lists at that position, stores the pair as the choice and tells the
 * listener.
 */
package com.bravezo.shoufangbao.filter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bravezo.shoufangbao.R;

import java.util.ArrayList;

public class FilterTab extends ListView implements AdapterView.OnItemClickListener {

	public interface OnSelectListener {
		void onSelect(String showText, int value);
	}

	private final ArrayList<String> labels = new ArrayList<String>();
	private final ArrayList<Integer> values = new ArrayList<Integer>();
	private final ArrayAdapter<String> adapter;
	/**
	 * Until the first click these hold the tab's name and defaultValue.
	 */
	private String showText;
	private int value;
	private OnSelectListener selectListener;

	public FilterTab(Context context, String name, int defaultValue) {
		super(context);
		showText = name;
		value = defaultValue;
		setBackgroundColor(getResources().getColor(R.color.filtertab_bg));
		adapter = new ArrayAdapter<String>(context, R.layout.item_filtertab, labels);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	protected void addOption(String label, int optionValue) {
		labels.add(label);
		values.add(optionValue);
		adapter.notifyDataSetChanged();
	}

	public String getShowText() {
		return showText;
	}

	public int getValue() {
		return value;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		selectListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showText = labels.get(position);
		value = values.get(position);
		// The listener is optional; without it the choice is only stored.
		if (selectListener != null) {
			selectListener.onSelect(showText, value);
		}
	}
}
