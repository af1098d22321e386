/*
 * Background scan of AppPaths.ROOT_DIR through the activity's fontFileFilter, with the result
 * posted to the activity's handler as message 0.
 */
package com.nordelix.font;

import com.nordelix.ziti.utils.AppPaths;

import java.io.File;

/**
 * Lists the font files of the app's folder.
 */
class LocalZitiLoadRunnable implements Runnable {

	private LocalZitiActivity activity;

	LocalZitiLoadRunnable(LocalZitiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		File[] files = new File(AppPaths.ROOT_DIR).listFiles(activity.fontFileFilter);
		// listFiles returns null for a missing or unreadable folder; an empty array is sent
		// instead.
		activity.handler.obtainMessage(0, files != null ? files : new File[0]).sendToTarget();
	}
}
