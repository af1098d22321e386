/*
 * Fills the header from the zone_name, zone_description and zone_imgurl extras, then fetches the
 * zone's font list on a plain thread and binds it on the UI thread. Tapping a font opens
 * DetailActivity with its image URL, zip URL and name.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordelix.font.DetailActivity;
import com.nordelix.ziti.a.ZoneListAdapter;
import com.nordelix.ziti.b.FontItem;
import com.nordelix.ziti.c.JsonParser;
import com.nordelix.ziti.d.NetUtil;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * A zone: its name, description and image, and its fonts.
 */
public class ZoneActivity extends Activity implements OnItemClickListener {

	/**
	 * A field rather than a local, so the posted runnable can reach it; it is assigned before the
	 * thread starts.
	 */
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zone);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.zone_name)).setText(intent.getStringExtra("zone_name"));
		((TextView) findViewById(R.id.zone_description)).setText(intent
				.getStringExtra("zone_description"));
		ImageLoader.getInstance().displayImage(intent.getStringExtra("zone_imgurl"),
				(ImageView) findViewById(R.id.zone_image));
		listView = (ListView) findViewById(R.id.zone_list);
		listView.setOnItemClickListener(this);
		// The zone extra picks the file: zone 7 gives zone_7.json, and a missing extra gives
		// zone_0.json.
		final String url = "http://static.fontcdn.example:808/ztds/zone_"
				+ intent.getIntExtra("zone", 0) + ".json";
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Download and parsing run on the worker thread, so that only the adapter
					// binding needs the UI thread.
					final ArrayList items = JsonParser.parseItems(new JSONArray(NetUtil
							.readText(url)));
					// Views may only be touched on the UI thread, so the adapter is set through
					// runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listView.setAdapter(new ZoneListAdapter(items, ZoneActivity.this));
						}
					});
				} catch (Exception e) {
					// On any failure the error is only printed; the list stays empty and the user
					// sees no message.
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because ZoneListAdapter stores ziti.b.FontItem objects.
		FontItem item = (FontItem) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("img_url", item.getImgUrl());
		intent.putExtra("zip_url", item.getZipUrl());
		intent.putExtra("font_name", item.getFontName());
		startActivity(intent);
	}
}
