/*
 * Background job that passes the meng.json font list through NewMainLoadRunnable.load to
 * MengActivity's handler.
 */
package com.nordelix.font;

/**
 * Reads the 萌 list.
 */
class MengLoadRunnable implements Runnable {

	private MengActivity activity;

	MengLoadRunnable(MengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NewMainLoadRunnable.load("http://static.fonts.example/resource/font/meng.json",
				activity.handler);
	}
}
