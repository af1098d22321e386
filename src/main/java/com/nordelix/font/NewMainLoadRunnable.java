/*
 * Fetches a JSON font list off the main thread and turns each entry into a FontItem.
 * MengLoadRunnable shares the static load with its own URL and handler.
 */
package com.nordelix.font;

import android.os.Handler;

import com.nordelix.font.model.FontItem;
import com.nordelix.ziti.d.NetUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the 排行 list.
 */
class NewMainLoadRunnable implements Runnable {

	static final int LOADED = 1;
	static final int FAILED = 0;

	private NewMainActivity activity;

	NewMainLoadRunnable(NewMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		load("http://static.fonts.example/resource/font/rank.json", activity.handler);
	}

	/**
	 * Reads a JSON array of fonts and hands the items to handler, or reports the failure.
	 */
	static void load(String url, Handler handler) {
		try {
			// Any exception here, whether from the network read, the JSON parse or a missing key,
			// goes to the catch.
			JSONArray array = new JSONArray(NetUtil.readText(url));
			ArrayList<FontItem> items = new ArrayList<FontItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				FontItem item = new FontItem();
				// getString throws on a missing key, so one incomplete entry fails the whole list
				// and no partial list is ever sent.
				item.name = json.getString("name");
				item.size = json.getString("size");
				item.imageUrl = json.getString("imageUrl");
				item.zipUrl = json.getString("zipUrl");
				items.add(item);
			}
			handler.obtainMessage(LOADED, items).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			// The failure message carries no obj, only the FAILED code.
			handler.sendEmptyMessage(FAILED);
		}
	}
}
