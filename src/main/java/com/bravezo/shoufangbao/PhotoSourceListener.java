/*
 * Starts either the camera or a gallery picker for a new avatar, with both told to write the image
 * into the activity's temp file; request codes 101 and 100 tell the two results apart.
 */
package com.bravezo.shoufangbao;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class PhotoSourceListener implements DialogInterface.OnClickListener {

	private final UpHeadActivity activity;

	public PhotoSourceListener(UpHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri output = Uri.fromFile(activity.tempFile);
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			activity.startActivityForResult(intent, 101);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			// These extras ask the picking app for a square crop scaled to avatarSize on each
			// side, written to the temp file rather than returned as data.
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", activity.avatarSize);
			intent.putExtra("outputY", activity.avatarSize);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
			activity.startActivityForResult(intent, 100);
		}
	}
}
