/*
 * Main-thread end of the splash: any message opens ViewPagerActivity and finishes the splash, so
 * back does not return to it.
 */
package com.nordelix.font;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	private SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.startActivity(new Intent(activity, ViewPagerActivity.class));
		activity.finish();
	}
}
