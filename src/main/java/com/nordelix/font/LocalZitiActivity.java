/*
 * Lists local font files. onCreate binds the list view and its item listener, then starts a
 * background loader. onResume starts the loader again, so the list reloads each time the screen
 * comes back. fontFileFilter accepts only file names that end in .ttf or .TTF.
 */
package com.nordelix.font;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FilenameFilter;

public class LocalZitiActivity extends Activity {
	
	ListView fontListView;
	
	FilenameFilter fontFileFilter = new FilenameFilter() {
		
		@Override
		public boolean accept(File dir, String filename) {
			// The check is case-sensitive and matches only these two spellings, so "a.ttf" and
			// "a.TTF" pass but "a.Ttf" does not.
			if(filename.endsWith(".ttf") || filename.endsWith(".TTF")) {
				return true;
			}
			return false;
		}
	};
	
	Handler handler = new LocalZitiHandler(this);
	
	/**
	 * Starts a new thread on every call, with nothing to stop an earlier load.
	 */
	private void loadLocalFonts() {
		new Thread(new LocalZitiLoadRunnable(this)).start();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_ziti);
		fontListView = (ListView) findViewById(R.id.local_list);
		// The listener receives this activity.
		fontListView.setOnItemClickListener(new LocalZitiItemClickListener(this));
		loadLocalFonts();
	};
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadLocalFonts();
		MobclickAgent.onResume(this);
	}

}
