/*
 * Background task that fetches the preview synchronously and hands the bitmap to the detail
 * screen's handler for sizing.
 */
package com.nordelix.font;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads the font's preview image.
 */
class DetailLoadRunnable implements Runnable {

	private DetailActivity activity;
	private String imgUrl;

	DetailLoadRunnable(DetailActivity activity, String zipUrl, String imgUrl) {
		this.activity = activity;
		this.imgUrl = imgUrl;
	}

	@Override
	public void run() {
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imgUrl);
		// A failed load sends no message, so the preview keeps whatever it already showed.
		if (bitmap != null) {
			activity.uiHandler.obtainMessage(DetailHandler.PREVIEW_LOADED, bitmap).sendToTarget();
		}
	}
}
