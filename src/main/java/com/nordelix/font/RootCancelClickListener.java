/*
 * Cancel handler that inherits RootSupportDialogListener's plain dialog dismissal unchanged.
 */
package com.nordelix.font;

class RootCancelClickListener extends RootSupportDialogListener {

	RootCancelClickListener(ViewPagerActivity activity) {
		super(activity);
	}
}
