/*
 * Hands MengLoadRunnable's result to the shared NewMainHandler.showFonts, which fills
 * MengActivity's list or shows a failure toast.
 */
package com.nordelix.font;

import android.os.Handler;
import android.os.Message;

class MengHandler extends Handler {

	private MengActivity activity;

	MengHandler(MengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		NewMainHandler.showFonts(activity, activity.listView, activity, msg);
	}
}
