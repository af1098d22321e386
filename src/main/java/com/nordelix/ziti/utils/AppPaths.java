package com.nordelix.ziti.utils;

import android.os.Environment;

/**
 * The app's one folder on external storage: downloads go there and local fonts are read from it.
 */
public class AppPaths {

	public static final String ROOT_DIR = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/ziti/";
}
