/*
 * Holds one photo's bitmap, local path, server path and upload status; the constructor sets none
 * of them.
 */
package com.bravezo.shoufangbao;

import android.graphics.Bitmap;

/** One photo of the quick listing; status 1 uploading, 2 uploaded (remotePath set), 3 failed. */
public class HouseImageItem {

	Bitmap bitmap;
	String path;
	String remotePath;
	int status;

	public HouseImageItem(UpHouseImageActivity activity) {
	}
}
