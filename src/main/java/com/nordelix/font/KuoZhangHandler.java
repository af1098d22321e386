package com.nordelix.font;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class KuoZhangHandler extends Handler {

	private KuoZhangActivity activity;

	KuoZhangHandler(KuoZhangActivity activity) {
		this.activity = activity;
	}

	/**
	 * obj is the downloaded file's path, or null when the download failed.
	 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			KuoZhangActivity.installApk(activity, (String) msg.obj);
		} else {
			Toast.makeText(activity, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
}
