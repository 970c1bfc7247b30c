/*
 * Builds the app's folder paths under external storage once, when the class loads, and holds a key
 * used with the preferences. The directories are not created here; ImagePicker, for one, makes
 * TEMP_DIR itself when it needs it.
 */
package com.bravezo.shoufangbao.util;

import java.io.File;

import android.os.Environment;

/** Where the app keeps its files on external storage, and the keys of its one-time settings. */
public class StoragePaths {

	public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "shoufangbao";
	public static final String IMAGE_DIR = rootPath + File.separator + "image";
	public static final String TEMP_DIR = rootPath + File.separator + "temp";

	public static final String MESSAGE_MODEL_INITED = "message_model_inited";
}
