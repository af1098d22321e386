/*
 * Posts a reminder notification when a broadcast arrives and more than five days have passed since
 * the "ptime" timestamp in default preferences, then resets that timestamp. ViewPagerActivity also
 * writes "ptime" on each launch, so the reminder appears only after five days without opening the
 * app, and at most once per five-day window.
 */
package com.nordelix.font;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class NotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs  = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key defaults to now, so the elapsed time is near zero and nothing is posted
		// until some launch has stored a value.
		long ptime = prefs.getLong("ptime", System.currentTimeMillis());
		// five days since the last recorded time
		if (System.currentTimeMillis() - ptime > 5 * 24 * 3600 * 1000 ) {
			Intent it = new Intent();
			it.setClassName(context, "com.nordelix.font.ViewPagerActivity");
			PendingIntent pIntent = PendingIntent.getActivity(context, 100, it, PendingIntent.FLAG_ONE_SHOT);
			Notification n = new Notification(R.drawable.notify_icon,
					"字体大师", System.currentTimeMillis());
			n.setLatestEventInfo(context, "字体大师","字体大师有新字体更新", pIntent);
			n.flags = Notification.FLAG_AUTO_CANCEL;
			NotificationManager ntm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 1024 replaces a reminder that is still showing instead of adding a
			// second one.
			ntm.notify(1024, n);
			prefs.edit().putLong("ptime", System.currentTimeMillis()).commit();
		}
		
	}
}
