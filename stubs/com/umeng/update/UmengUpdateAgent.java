/*
 * Stand-in for the Umeng update SDK: the update check finds no update.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

	public static void setDefault() {
		Log.d("UmengUpdate", "update check configured");
	}

	public static void update(Context context) {
		Log.d("UmengUpdate", "no update for " + context.getPackageName());
	}
}
