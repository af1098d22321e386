/*
 * Dialog button handler that only dismisses its dialog; RootCancelClickListener extends it to get
 * the same behaviour.
 */
package com.nordelix.font;

import android.content.DialogInterface;

class RootSupportDialogListener implements DialogInterface.OnClickListener {

	RootSupportDialogListener(ViewPagerActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
