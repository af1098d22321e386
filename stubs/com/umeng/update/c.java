/*
 * Stand-in for the Umeng update SDK: the update check finds no update.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {

	public static void a() {
		Log.d("UmengUpdate", "update check configured");
	}

	public static void a(Context context) {
		Log.d("UmengUpdate", "no update for " + context.getPackageName());
	}
}
