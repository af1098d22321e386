/*
 * Keeps the tab bar in step with swipes: the selected page index becomes the current tab, and
 * TabChangeListener does the reverse. The scroll callbacks need no action.
 */
package com.nordelix.font;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	private ViewPagerActivity activity;

	PageChangeListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.tabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
