/*
 * Click handler that only closes KuoZhangActivity's download dialog, without starting anything.
 */
package com.nordelix.font;

import android.view.View;

class KuoZhangDismissClickListener implements View.OnClickListener {

	private KuoZhangActivity activity;

	KuoZhangDismissClickListener(KuoZhangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downloadDialog.dismiss();
	}
}
