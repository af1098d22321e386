/*
 * Click handler for a quick-menu entry: it dismisses the menu it belongs to, then starts the about
 * screen on top of the main pager activity.
 */
package com.nordelix.font;

import android.content.Intent;
import android.view.View;

import com.nordelix.font.util.QuickMenu;

class AboutMenuListener implements View.OnClickListener {

	private ViewPagerActivity activity;
	private QuickMenu menu;

	AboutMenuListener(ViewPagerActivity activity, QuickMenu menu) {
		this.activity = activity;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		activity.startActivity(new Intent(activity, AboutActivity.class));
	}
}
