/*
 * Confirm handler of the detail download dialog: it closes the dialog, sets the installing flag,
 * then runs InstallRunnable for url on a new thread.
 */
package com.nordelix.font;

import android.view.View;

class DetailDownloadClickListener implements View.OnClickListener {

	private DetailActivity activity;
	private String url;

	DetailDownloadClickListener(DetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		activity.downloadDialog.dismiss();
		activity.installing = true;
		new Thread(new InstallRunnable(activity, url)).start();
	}
}
