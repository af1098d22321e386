/*
 * Click handler that only closes the detail screen's download dialog; it leaves the activity's
 * installing flag unchanged.
 */
package com.nordelix.font;

import android.view.View;

class DetailDismissClickListener implements View.OnClickListener {

	private DetailActivity activity;

	DetailDismissClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downloadDialog.dismiss();
	}
}
