/*
 * Plain holder whose fields are read and written directly by the listing form, its photo adapter
 * and the upload thread.
 */
package com.bravezo.shoufangbao;

import android.graphics.Bitmap;

/** One photo of the listing form: a local file (type 1; url "" until uploaded) or a stored one (type 2). */
public class PhotoItem {

	Bitmap bitmap;
	String path;
	String url;
	int type;
	boolean isRemote;

	public PhotoItem(EntryHouseSourceActivity activity) {
	}
}
