/*
 * Launches the camera or the gallery for the activity passed in. From the activity's
 * onActivityResult, getPhotoPath then turns the result into a readable file path. The camera
 * writes straight into camera.jpg under TEMP_DIR, and gallery content without a usable file is
 * copied into the same folder. loadBitmap decodes such a path.
 */
package com.bravezo.shoufangbao.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.bravezo.shoufangbao.util.LogUtil;
import com.bravezo.shoufangbao.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery for an activity, on request codes
 * of its own, and turns the result into a file path.
 */
public class ImagePicker {

	/**
	 * Callers match these codes in onActivityResult before passing the result to getPhotoPath.
	 */
	public static final int REQUEST_CAMERA = 3101;
	public static final int REQUEST_GALLERY = 3102;

	private final Activity activity;

	public ImagePicker(Activity activity) {
		this.activity = activity;
	}

	/** The camera writes its photo to a fixed file, so the path survives a recreated activity. */
	File cameraFile() {
		File dir = new File(StoragePaths.TEMP_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, "camera.jpg");
	}

	public void startCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile()));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	public void startGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_GALLERY);
	}

	/** The path of the photo that a camera or gallery result brings, or null for anything else. */
	public String getPhotoPath(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return null;
		}
		// The returned intent is not read here; the photo is the file that was given as
		// EXTRA_OUTPUT when the camera started.
		if (requestCode == REQUEST_CAMERA) {
			return cameraFile().getAbsolutePath();
		}
		if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			return pathOf(data.getData());
		}
		return null;
	}

	/** A file: Uri's path, the media store's file, or else a copy of the content in TEMP_DIR. */
	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			// Asks the media store for the DATA column. That path is used only if it is non-null
			// and the file exists; otherwise the code falls through to copying the content.
			cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).exists()) {
				return cursor.getString(0);
			}
		} catch (RuntimeException e) {
			LogUtil.log("ImagePicker", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		String type = activity.getContentResolver().getType(uri);
		// The copy is named gallery.png for PNG content and gallery.jpg otherwise, so each pick
		// overwrites the previous copy of that type.
		File copy = new File(cameraFile().getParentFile(), "gallery." + ("image/png".equals(type) ? "png" : "jpg"));
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(copy);
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read reports no more bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return copy.getAbsolutePath();
		} catch (Exception e) {
			LogUtil.log("ImagePicker", e.toString());
			return null;
		}
	}

	/**
	 * A null path and a decode that runs out of memory both give null.
	 */
	public Bitmap loadBitmap(String path) {
		if (path == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeFile(path);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
