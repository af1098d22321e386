/*
 * Builds its list in code from the names in ROOT_DIR when it is created, so files downloaded later
 * appear only after it is created again. install is static and needs only a Context.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nordelix.ziti.utils.AppPaths;

import java.io.File;

/**
 * The files downloaded into AppPaths.ROOT_DIR; a tap on an .apk opens the installer on it.
 */
public class DownloadManagerActivity extends Activity implements OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// File.list returns null for a missing or unreadable folder; an empty array stands in,
		// which shows an empty list.
		String[] names = new File(AppPaths.ROOT_DIR).list();
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				names == null ? new String[0] : names));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = (String) parent.getItemAtPosition(position);
		// Other files are ignored, and the check is case sensitive, so a name ending in .APK is
		// skipped.
		if (name.endsWith(".apk")) {
			install(this, new File(AppPaths.ROOT_DIR, name));
		}
	}

	public static void install(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets install start the installer from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The package-archive MIME type sends the view intent to the system package installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
