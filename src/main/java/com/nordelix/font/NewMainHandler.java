/*
 * Main-thread receiver for font list loads. The binding is a static method so that MengHandler can
 * reuse it with its own activity and list.
 */
package com.nordelix.font;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.nordelix.font.model.FontItem;

import java.util.ArrayList;

class NewMainHandler extends Handler {

	private NewMainActivity activity;

	NewMainHandler(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		showFonts(activity, activity.listView, activity, msg);
	}

	/**
	 * Puts the loaded fonts on listView, or tells that the network failed.
	 */
	@SuppressWarnings("unchecked")
	static void showFonts(Context context, ListView listView,
			AdapterView.OnItemClickListener listener, Message msg) {
		// LOADED carries the ArrayList of FontItem; FAILED, and any other what value, falls
		// through to the toast and leaves the list as it was.
		if (msg.what == NewMainLoadRunnable.LOADED) {
			listView.setAdapter(new FontGridAdapter(context, (ArrayList<FontItem>) msg.obj));
			// The activity is passed in as the listener, so taps reach its onItemClick only after
			// a list has loaded.
			listView.setOnItemClickListener(listener);
		} else {
			Toast.makeText(context, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
