/*
 * Pager adapter over a fixed list of prebuilt views, one per tab, where each page object is the
 * view itself.
 */
package com.nordelix.font;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Serves the tab windows' views as pages.
 */
class TabPagerAdapter extends PagerAdapter {

	private List views;

	TabPagerAdapter(ViewPagerActivity activity, List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity holds because instantiateItem returns the same view it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only removed, not discarded, so the same instance is added again when its
		// page returns.
		container.removeView((View) object);
	}
}
