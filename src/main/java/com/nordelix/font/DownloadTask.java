/*
 * Background download for the main pager screen: it fetches url and posts both url and the
 * resulting path to MainHandler, which installs the file or reports the failure.
 */
package com.nordelix.font;

import com.nordelix.ziti.d.NetUtil;

class DownloadTask implements Runnable {

	private ViewPagerActivity activity;
	private String url;

	DownloadTask(ViewPagerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		String path = NetUtil.download(url);
		activity.handler.obtainMessage(MainHandler.DOWNLOAD_FINISHED, new String[] { url, path })
				.sendToTarget();
	}
}
