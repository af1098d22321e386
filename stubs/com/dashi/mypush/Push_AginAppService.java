/*
 * Stand-in for the push service: it reads the wake-up URL the app stored and stops.
 */
package com.dashi.mypush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

public class Push_AginAppService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("Push", "request url " + PreferenceManager.getDefaultSharedPreferences(this)
				.getString("mypush_RequestUrl", null));
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
