/*
 * Click handler for the local font list: the tapped row's text is a file name, which is joined to
 * AppPaths.ROOT_DIR to load the typeface for a sample dialog.
 */
package com.nordelix.font;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.nordelix.ziti.utils.AppPaths;

/**
 * Shows a sample line drawn in the tapped font.
 */
class LocalZitiItemClickListener implements AdapterView.OnItemClickListener {

	private LocalZitiActivity activity;

	LocalZitiItemClickListener(LocalZitiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) parent.getItemAtPosition(position);
		TextView sample = new TextView(activity);
		sample.setText("字体大师 永和九年 ABC abc 123");
		sample.setTextSize(24);
		sample.setPadding(20, 20, 20, 20);
		// The name is appended with no separator, so ROOT_DIR must end with one;
		// Typeface.createFromFile throws a runtime exception if the file cannot be read as a font.
		sample.setTypeface(Typeface.createFromFile(AppPaths.ROOT_DIR + name));
		new AlertDialog.Builder(activity).setTitle(name).setView(sample).show();
	}
}
