/*
 * Title and listener pair that QuickMenu.addItem reads once, so set both before adding the item.
 */
package com.nordelix.font.util;

import android.view.View;

public class QuickMenuItem {

	String title;
	View.OnClickListener listener;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}
