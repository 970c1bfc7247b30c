/*
 * Shows the quick listing's photos plus one trailing add tile in a single list. Positions below
 * imageItems.size() are photos labelled with their upload state. The last position's item is null,
 * which draws the add icon and opens the photo chooser on click.
 */
package com.bravezo.shoufangbao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class HouseImageAdapter extends BaseAdapter {

	private final UpHouseImageActivity activity;

	/**
	 * The context argument is not kept; inflation uses the activity.
	 */
	public HouseImageAdapter(Context context, UpHouseImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// One extra slot holds the add tile, so an empty photo list still shows one row.
		return activity.imageItems.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < activity.imageItems.size() ? activity.imageItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.photo_image);
		TextView state = (TextView) convertView.findViewById(R.id.photo_state);
		HouseImageItem item = (HouseImageItem) getItem(position);
		if (item == null) {
			image.setImageResource(R.drawable.ic_photo_add);
			state.setText("");
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PhotoAdapter.choosePhoto(activity, activity.imagePicker);
				}
			});
			return convertView;
		}
		// A recycled view may still carry the add tile's listener, so photo rows clear it.
		convertView.setOnClickListener(null);
		image.setImageBitmap(item.bitmap);
		// Status 2 and the unset 0 both show no label.
		state.setText(item.status == 1 ? "上传中" : item.status == 3 ? "上传失败" : "");
		return convertView;
	}
}
