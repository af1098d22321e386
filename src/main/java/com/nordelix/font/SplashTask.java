package com.nordelix.font;

import com.nordelix.ziti.c.AppConfig;

/**
 * Loads the server's config, then ends the splash after a short pause.
 */
class SplashTask implements Runnable {

	private SplashActivity activity;

	SplashTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AppConfig.load(activity);
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
	}
}
