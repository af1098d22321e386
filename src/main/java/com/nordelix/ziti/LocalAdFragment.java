/*
 * Shows the local tools page: buttons for download management, font size and custom fonts, plus a
 * list built from the featured zones in AppConfig. onStart converts those zones to list items on a
 * worker thread, posts the adapter setup to handler, and then asks the same handler to refresh the
 * list. List taps open a download dialog for app items or the recommendation list for recommend
 * items; other items do nothing.
 */
package com.nordelix.ziti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.nordelix.ziti.a.ZoneListAdapter;
import com.nordelix.ziti.b.FontItem;
import com.nordelix.ziti.c.AppConfig;
import com.nordelix.ziti.c.DownloadDialog;
import com.nordelix.ziti.view.CustomListView;

import java.util.ArrayList;

public class LocalAdFragment extends Fragment implements OnClickListener,
		OnItemClickListener {

	/**
	 * Field related to card declaration
	 */
	private View rootView;
	Context context;
	CustomListView listView;

	/**
	 * Field related to server communication
	 */
	public static AppConfig appConfig;

	/**
	 * Field related to data transformation
	 */
	ArrayList items;
	String title;
	SharedPreferences prefs;

	ZoneListAdapter adapter;

	/**
	 * Each button starts its own activity. setFlags replaces any existing flags with
	 * FLAG_ACTIVITY_NEW_TASK, which starting from the application context needs.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		case R.id.download_manager:
			intent = new Intent(context, DownloadManagerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.font_size:
			intent = new Intent(context, FontSizeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.diyfont:
			intent = new Intent(context, DiyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_local_ad, container,
				false);

		context = getActivity().getApplicationContext();

		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		listView = (CustomListView) rootView.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);

		// The three buttons wired here are the only ids onClick handles.
		rootView.findViewById(R.id.diyfont).setOnClickListener(this);
		rootView.findViewById(R.id.download_manager).setOnClickListener(this);
		rootView.findViewById(R.id.font_size).setOnClickListener(this);

		return rootView;
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Only message 1 is handled; onStart sends it right after attaching the adapter.
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
			}
			return false;
		}
	});

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		FontItem item = (FontItem) parent.getItemAtPosition(position);
		// Unlike on the home screen, the dialog here is named by the item's font name, and no
		// package name is passed.
		if (item.isApp()) {
			DownloadDialog dialog = new DownloadDialog(context);
			dialog.setName(item.getFontName());
			dialog.setUrl(item.getUrl());
			dialog.open();
		} else if (item.isRecommend()) {
			Intent intent = new Intent(context, MaybeyoulikeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onStart() {
		appConfig = AppConfig.getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (appConfig != null) {
					if (appConfig.featuredZones != null) {
						// The conversion runs on the worker thread; only creating and attaching
						// the adapter is posted to handler.
						items = AppConfig.toItemList(appConfig.featuredZones, false);
						handler.post(new Runnable() {
							@Override
							public void run() {
								adapter = new ZoneListAdapter(items, getActivity());
								listView.setAdapter(adapter);
								// This message is queued after the adapter is set, so the
								// message-1 refresh finds adapter assigned.
								handler.sendEmptyMessage(1);
							}
						});
					}
				}
			}
		}).start();
		super.onStart();
	}

}
