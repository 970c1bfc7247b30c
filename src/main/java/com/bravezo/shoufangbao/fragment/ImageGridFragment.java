/*
 * Lists the device's videos by title in a grid and, on a tap, hands the chosen video's content URI
 * back as the activity's RESULT_OK result and finishes the activity.
 */
package com.bravezo.shoufangbao.fragment;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.bravezo.shoufangbao.R;
import com.bravezo.shoufangbao.greendao.data.VideoEntity;

import java.util.ArrayList;

public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Filled together with the adapter's title list, one entry per cursor row, so a grid position
	 * picks the matching video's ID.
	 */
	final ArrayList<VideoEntity> videos = new ArrayList<VideoEntity>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_imagegrid, container, false);
		GridView grid = (GridView) view.findViewById(R.id.imagegrid_grid);
		ArrayList<String> names = new ArrayList<String>();
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE },
				null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
		// The resolver may return a null cursor; then the grid is simply empty.
		while (cursor != null && cursor.moveToNext()) {
			VideoEntity video = new VideoEntity();
			video.ID = cursor.getInt(0);
			video.title = cursor.getString(1);
			videos.add(video);
			names.add(video.title);
		}
		if (cursor != null) {
			cursor.close();
		}
		grid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_release, names));
		grid.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent result = new Intent();
		// The row ID is appended to the external video URI, so position 2 with ID 57 gives that
		// base URI ending in "/57".
		result.setData(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videos.get(position).ID));
		getActivity().setResult(Activity.RESULT_OK, result);
		getActivity().finish();
	}
}
