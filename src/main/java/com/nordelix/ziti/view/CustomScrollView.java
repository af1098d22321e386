/*
 * Shows an optional toast each time a scroll reaches or passes the bottom of its first child.
 */
package com.nordelix.ziti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Toast;

/**
 * A ScrollView that shows its toast when scrolled to the bottom.
 */
public class CustomScrollView extends ScrollView {

	private Toast toast;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBottomToast(Toast toast) {
		this.toast = toast;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Example: offset 700 plus height 300 meets a 1000 px child, so the toast shows. With no
		// toast or no child nothing happens.
		if (toast != null && getChildCount() > 0
				&& t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
			toast.show();
		}
	}
}
