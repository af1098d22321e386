/*
 * Dialog button handler that starts the root tool APK download from a fixed URL through
 * ViewPagerActivity.startDownload.
 */
package com.nordelix.font;

import android.content.DialogInterface;

class RootDownloadClickListener implements DialogInterface.OnClickListener {

	private ViewPagerActivity activity;

	RootDownloadClickListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewPagerActivity.startDownload(activity, "http://static.fonts.example/app/rootdashi.apk");
	}
}
