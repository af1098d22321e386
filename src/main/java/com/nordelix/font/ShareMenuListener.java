/*
 * Quick-menu entry that closes the menu and offers a fixed plain-text message to share through the
 * system chooser.
 */
package com.nordelix.font;

import android.content.Intent;
import android.view.View;

import com.nordelix.font.util.QuickMenu;

class ShareMenuListener implements View.OnClickListener {

	private ViewPagerActivity activity;
	private QuickMenu menu;

	ShareMenuListener(ViewPagerActivity activity, QuickMenu menu) {
		this.activity = activity;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "我在用字体大师，海量漂亮字体一键更换，快来试试吧！");
		// createChooser makes the system ask which app to use every time, even when a default is
		// set.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
