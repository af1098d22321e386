/*
 * Builds a vertical column of text rows inside a PopupWindow. Items are added with addItem, then
 * show drops the menu below the anchor. The menu listeners in this package call dismiss before
 * they act.
 */
package com.nordelix.font.util;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup under its anchor listing its items' titles.
 */
public class QuickMenu {

	private View anchor;
	private LinearLayout itemList;
	private PopupWindow popup;

	public QuickMenu(View anchor) {
		this.anchor = anchor;
		itemList = new LinearLayout(anchor.getContext());
		itemList.setOrientation(LinearLayout.VERTICAL);
		itemList.setBackgroundColor(Color.WHITE);
		// The final true makes the popup focusable, so it takes focus and key input while it is
		// shown.
		popup = new PopupWindow(itemList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
	}

	public void addItem(QuickMenuItem item) {
		TextView itemView = new TextView(anchor.getContext());
		itemView.setText(item.title);
		itemView.setTextColor(Color.BLACK);
		// Padding is in pixels, so rows look smaller on denser screens.
		itemView.setPadding(30, 20, 30, 20);
		itemView.setOnClickListener(item.listener);
		// Rows appear in the order in which addItem is called.
		itemList.addView(itemView);
	}

	public void show() {
		popup.showAsDropDown(anchor);
	}

	public void dismiss() {
		popup.dismiss();
	}
}
