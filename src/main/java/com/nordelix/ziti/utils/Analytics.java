/*
 * Forwards a named event and its label to MobclickAgent for counting.
 */
package com.nordelix.ziti.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class Analytics {

	public static void onEvent(Context context, String event, String label) {
		MobclickAgent.onEvent(context, event, label);
	}
}
