package com.nordelix.font;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Answers the theme check and the root tool's download on the main screen.
 */
class MainHandler extends Handler {

	static final int THEME_SUPPORTED = 1;
	static final int THEME_UNSUPPORTED = 2;
	/** obj holds {url, path}; path is null when the download failed. */
	static final int DOWNLOAD_FINISHED = 3;

	private ViewPagerActivity activity;

	MainHandler(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case THEME_SUPPORTED:
			activity.showRootSupportDialog();
			break;
		case THEME_UNSUPPORTED:
			activity.showRootRequiredDialog();
			break;
		case DOWNLOAD_FINISHED:
			String[] download = (String[]) msg.obj;
			if (download[1] != null) {
				ViewPagerActivity.showNotification(activity, download[0], download[1]);
				ViewPagerActivity.installApk(activity, download[1]);
			} else {
				Toast.makeText(activity, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
