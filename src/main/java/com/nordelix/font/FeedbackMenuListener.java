/*
 * Quick-menu entry that dismisses the menu, then opens the feedback screen through the activity's
 * feedbackAgent.
 */
package com.nordelix.font;

import android.view.View;

import com.nordelix.font.util.QuickMenu;

class FeedbackMenuListener implements View.OnClickListener {

	private ViewPagerActivity activity;
	private QuickMenu menu;

	FeedbackMenuListener(ViewPagerActivity activity, QuickMenu menu) {
		this.activity = activity;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();
		activity.feedbackAgent.startFeedbackActivity();
	}
}
