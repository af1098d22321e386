/*
 * Main-thread receiver for the detail screen's background work: the preview bitmap from
 * DetailLoadRunnable, and the outcome of InstallRunnable's download. Both download outcomes clear
 * the installing flag; success installs the file at the given path, and failure offers to download
 * zipUrl again.
 */
package com.nordelix.font;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {

	static final int PREVIEW_LOADED = 1;
	static final int DOWNLOADED = 2;
	static final int DOWNLOAD_FAILED = 3;

	private DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PREVIEW_LOADED:
			Bitmap bitmap = (Bitmap) msg.obj;
			int screenWidth = DetailActivity.getScreenSize(activity)[1];
			// The width is compared with index 1 of getScreenSize's result. With 1080 there, a
			// 500-wide bitmap is enlarged, a 1200-wide one is shrunk, and an 800-wide one is kept.
			if (bitmap.getWidth() < screenWidth / 2) {
				bitmap = DetailActivity.enlargeBitmap(bitmap);
			} else if (bitmap.getWidth() > screenWidth) {
				bitmap = DetailActivity.shrinkBitmap(bitmap);
			}
			activity.previewImage.setImageBitmap(bitmap);
			break;
		case DOWNLOADED:
			activity.installing = false;
			DetailActivity.installApk(activity, (String) msg.obj);
			break;
		case DOWNLOAD_FAILED:
			activity.installing = false;
			DetailActivity.showDownloadDialog(activity, "提示", "字体下载失败，是否重新下载？",
					activity.zipUrl);
			break;
		}
	}
}
