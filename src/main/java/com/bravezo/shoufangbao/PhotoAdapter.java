/*
 * Shows the listing form's photos plus one trailing cell that adds a photo. Photos are read from
 * activity.photoItems on every call: a local bitmap is shown directly, and otherwise the image
 * loader fetches item.url. Tapping the add cell opens an action sheet that hands off to the
 * activity's ImagePicker for the camera or the gallery.
 */
package com.bravezo.shoufangbao;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravezo.shoufangbao.widget.ActionSheet;
import com.bravezo.shoufangbao.widget.ImagePicker;

public class PhotoAdapter extends BaseAdapter {

	private final EntryHouseSourceActivity activity;

	public PhotoAdapter(Context context, EntryHouseSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// One more than the photo count, so an empty list still shows the add cell, e.g. 3 photos
		// give 4 cells.
		return activity.photoItems.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Positions past the photos map to null, which getView treats as the add cell.
		return position < activity.photoItems.size() ? activity.photoItems.get(position) : null;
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
		PhotoItem item = (PhotoItem) getItem(position);
		if (item == null) {
			image.setImageResource(R.drawable.ic_photo_add);
			state.setText("");
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choosePhoto(activity, activity.imagePicker);
				}
			});
			return convertView;
		}
		// A reused view may still carry the add cell's click listener, so photo cells clear it.
		convertView.setOnClickListener(null);
		if (item.bitmap != null) {
			image.setImageBitmap(item.bitmap);
		} else {
			activity.imageLoader.displayImage(item.url, image, activity.displayOptions);
		}
		// A local photo whose url is still empty is marked 上传中; PhotoUploadThread fills url and
		// then refreshes this adapter.
		state.setText(item.type == 1 && item.url.length() == 0 ? "上传中" : "");
		return convertView;
	}

	static void choosePhoto(Activity activity, final ImagePicker picker) {
		final ActionSheet sheet = new ActionSheet(activity);
		sheet.setItems(new String[] { "拍照", "从相册选择" });
		sheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sheet.dismiss();
				// Row 0 of the sheet starts the camera, and any other row the gallery.
				if (position == 0) {
					picker.startCamera();
				} else {
					picker.startGallery();
				}
			}
		});
		sheet.show();
	}
}
