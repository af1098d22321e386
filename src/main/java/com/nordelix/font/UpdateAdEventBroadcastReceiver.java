/*
 * Passes the "type" and "name" string extras of each received broadcast, which are null when
 * absent, to AdEventUpdater.update along with the context.
 */
package com.nordelix.font;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordelix.font.util.AdEventUpdater;

public class UpdateAdEventBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String eventType = intent.getStringExtra("type");
		String name = intent.getStringExtra("name");
		AdEventUpdater.update(context, eventType, name);
	}

}
