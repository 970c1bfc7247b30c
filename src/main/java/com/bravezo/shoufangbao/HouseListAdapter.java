/*
 * Each entry of items is an Integer type code. Rows read their content from the activity's
 * parallel lists: labels and values are indexed by the absolute position, while tels, actives and
 * layouts are indexed by position minus the start index of their section. All seven types share
 * one layout, so getView resets the image and the click before filling a row, since a recycled
 * view may come from any type.
 */
package com.bravezo.shoufangbao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.greendao.data.Active;
import com.bravezo.shoufangbao.greendao.data.Layout;

import java.util.ArrayList;

/**
 * The building's rows, by the type codes of HouseDetailActivity.buildItems: 0 a label, 1 the
 * address, 2 a phone number (dials), 3 an activity, 4 a floor plan (opens it), 5 a message's text,
 * 6 "more floor plans". The list has a header, so each row's click is set here on its view.
 */
public class HouseListAdapter extends BaseAdapter {

	private final HouseDetailActivity activity;
	private final ArrayList items;

	public HouseListAdapter(HouseDetailActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover codes 0 to 6, because getItemViewType must return a value below this count.
		return 7;
	}

	@Override
	public int getItemViewType(int position) {
		// The code is the list entry itself, so items must hold only Integers.
		return ((Integer) items.get(position)).intValue();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.item_housedetail, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.housedetail_item_text);
		ImageView image = (ImageView) convertView.findViewById(R.id.housedetail_item_image);
		// Reset because a recycled floor-plan or clickable row would otherwise keep its image and
		// listener.
		image.setVisibility(View.GONE);
		convertView.setOnClickListener(null);
		convertView.setClickable(false);
		switch (getItemViewType(position)) {
		case 0:
			// labels is indexed by the full position, so it needs an entry at every label
			// position.
			text.setText((String) activity.labels.get(position));
			break;
		case 1:
			text.setText(activity.base.address);
			break;
		case 2:
			// This reads tels offset by the section start; with contactIndex 5, position 6 reads
			// tels[1].
			final String tel = String.valueOf(activity.tels.get(position - activity.contactIndex));
			text.setText(tel);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
				}
			});
			break;
		case 3:
			// actives is offset by activityIndex in the same way.
			final Active active = (Active) activity.actives.get(position - activity.activityIndex);
			text.setText(active.title);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, FenXiaoActActivity.class).putExtra("act", active));
				}
			});
			break;
		case 4:
			final Layout layout = (Layout) activity.layouts.get(position - activity.layoutIndex);
			// The row text is the layout and its size, separated by a space.
			text.setText(layout.layout + " " + layout.size);
			image.setVisibility(View.VISIBLE);
			activity.imageLoader.displayImage(layout.pic, image, activity.displayOptions);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, HouseTypeImagePagerActivity.class).putExtra("layout", layout));
				}
			});
			break;
		case 5:
			// values, like labels, is indexed by the full position.
			text.setText((String) activity.values.get(position));
			break;
		case 6:
			text.setText("更多户型");
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The whole layouts list is passed as one extra.
					activity.startActivity(new Intent(activity, MoreHouseModelActivity.class).putExtra("layouts", activity.layouts));
				}
			});
			break;
		}
		return convertView;
	}
}
