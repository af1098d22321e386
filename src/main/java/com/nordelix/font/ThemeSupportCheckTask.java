/*
 * Runs the activity's theme support check off the main thread and posts the outcome to
 * MainHandler, which picks the dialog to show.
 */
package com.nordelix.font;

class ThemeSupportCheckTask implements Runnable {

	private ViewPagerActivity activity;

	ThemeSupportCheckTask(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(activity.hasThemeSupport() ? MainHandler.THEME_SUPPORTED
				: MainHandler.THEME_UNSUPPORTED);
	}
}
