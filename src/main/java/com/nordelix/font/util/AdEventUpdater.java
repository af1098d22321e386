package com.nordelix.font.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdEventUpdater {

	/**
	 * Adds one to the count kept under the key made of type and name.
	 */
	public static void update(Context context, String type, String name) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String key = "ad_event_" + type + "_" + name;
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
	}
}
