/*
 * Click handler that drops the quick menu down below its anchor view each time the button is
 * pressed.
 */
package com.nordelix.font;

import android.view.View;

import com.nordelix.font.util.QuickMenu;

class MenuButtonClickListener implements View.OnClickListener {

	private QuickMenu menu;

	MenuButtonClickListener(ViewPagerActivity activity, QuickMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.show();
	}
}
