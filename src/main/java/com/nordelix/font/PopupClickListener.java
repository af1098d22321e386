/*
 * Click handler that closes the detail screen's popupDialog and has no other effect.
 */
package com.nordelix.font;

import android.view.View;

class PopupClickListener implements View.OnClickListener {

	private DetailActivity activity;

	PopupClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupDialog.dismiss();
	}
}
