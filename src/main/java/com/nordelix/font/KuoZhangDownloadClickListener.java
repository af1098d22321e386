/*
 * One object is both the button's click handler and the background job that the click starts, so
 * both share the url.
 */
package com.nordelix.font;

import android.view.View;

import com.nordelix.ziti.d.NetUtil;

/**
 * Closes the prompt and downloads the tool in the background.
 */
class KuoZhangDownloadClickListener implements View.OnClickListener, Runnable {

	private KuoZhangActivity activity;
	private String url;

	KuoZhangDownloadClickListener(KuoZhangActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		activity.downloadDialog.dismiss();
		new Thread(this).start();
	}

	@Override
	public void run() {
		// The what value is 0; KuoZhangHandler reads only obj, installing a non-null path and
		// showing a toast otherwise.
		activity.handler.obtainMessage(0, NetUtil.download(url)).sendToTarget();
	}
}
