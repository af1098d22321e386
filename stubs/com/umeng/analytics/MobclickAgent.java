/*
 * Stand-in for the Umeng analytics SDK: it only logs what the app reports.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onResume(Context context) {
		Log.d("MobclickAgent", "resume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.d("MobclickAgent", "pause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String event, String label) {
		Log.d("MobclickAgent", "event " + event + " " + label);
	}
}
