/*
 * Worker the detail screen runs off the main thread. The one-argument constructor reads the
 * activity's zipUrl at construction time, not when the thread runs.
 */
package com.nordelix.font;

import com.nordelix.ziti.d.NetUtil;

/**
 * Downloads the font file and reports its path, or the failure.
 */
class InstallRunnable implements Runnable {

	private DetailActivity activity;
	private String url;

	InstallRunnable(DetailActivity activity) {
		this(activity, activity.zipUrl);
	}

	InstallRunnable(DetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		String path = NetUtil.download(url);
		// A null path selects DOWNLOAD_FAILED and anything else DOWNLOADED; the path goes along in
		// obj either way.
		activity.uiHandler.obtainMessage(
				path != null ? DetailHandler.DOWNLOADED : DetailHandler.DOWNLOAD_FAILED, path)
				.sendToTarget();
	}
}
