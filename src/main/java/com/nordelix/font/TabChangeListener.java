/*
 * Mirrors tab selection onto the pager: the new current tab index goes to the static
 * ViewPagerActivity.viewPager.
 */
package com.nordelix.font;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

	private ViewPagerActivity activity;

	TabChangeListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		ViewPagerActivity.viewPager.setCurrentItem(activity.tabHost.getCurrentTab());
	}
}
