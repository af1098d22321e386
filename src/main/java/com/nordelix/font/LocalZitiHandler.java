/*
 * Main-thread end of the local font listing: it takes the File array that LocalZitiLoadRunnable
 * posts, keeps only the names, and shows them as simple rows.
 */
package com.nordelix.font;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.io.File;

class LocalZitiHandler extends Handler {

	private LocalZitiActivity activity;

	LocalZitiHandler(LocalZitiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loader posts an empty array instead of null, so a missing folder gives an empty
		// list.
		File[] files = (File[]) msg.obj;
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		activity.fontListView.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, names));
	}
}
