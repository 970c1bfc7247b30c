/*
 * Sends the card upload screen's chosen image source to its ImagePicker: item 0 starts the camera
 * and any other item the gallery.
 */
package com.bravezo.shoufangbao;

import android.content.DialogInterface;

public class PickSourceClickListener implements DialogInterface.OnClickListener {

	private final UploadCardInfoActivity activity;

	public PickSourceClickListener(UploadCardInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.imagePicker.startCamera();
		} else {
			activity.imagePicker.startGallery();
		}
	}
}
