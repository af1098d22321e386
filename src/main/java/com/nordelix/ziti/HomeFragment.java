/*
 * Shows the home screen: three banner images and a hot-ranking image at the top, with a list of
 * featured zones below, all filled from the featuredZones list that AppConfig holds. onStart reads
 * that list on a worker thread and posts the view updates through handler. Banner taps are
 * accepted only after that post has set the static dataLoaded flag. Banner taps open ZoneActivity
 * for the zone at the same index, the hot image opens a fixed zone, and list taps branch by item
 * kind to a font detail screen, an app download dialog or an in-app web page.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordelix.font.DetailActivity;
import com.nordelix.ziti.a.ZoneListAdapter;
import com.nordelix.ziti.b.FontItem;
import com.nordelix.ziti.c.AppConfig;
import com.nordelix.ziti.c.DownloadDialog;
import com.nordelix.ziti.d.NetUtil;
import com.nordelix.ziti.utils.Analytics;
import com.nordelix.ziti.utils.AppPaths;
import com.nordelix.ziti.view.CustomListView;
import com.nordelix.ziti.view.CustomScrollView;

import java.io.File;
import java.util.ArrayList;

public class HomeFragment extends Fragment implements OnClickListener,
		OnItemClickListener {

	/**
	 * Field related to card declaration
	 */

	private View rootView;
	Context context;
	/**
	 * Static, so once any instance has loaded data it stays true for every later instance in the
	 * same process; onClick checks it to ignore banner taps before the first load.
	 */
	static boolean dataLoaded = false;
	CustomListView listView;
	ImageView topImage;
	ImageView secondImage;
	ImageView thirdImage;
	private ImageView hotImage;
	ZoneListAdapter zoneAdapter;

	/**
	 * Field related to server communication
	 */
	public static AppConfig appConfig;

	/**
	 * Field related to data transformation
	 */
	ArrayList textlist;
	/**
	 * The featured zones from AppConfig; banners ad1, ad2 and ad3 map to list indexes 0, 1 and 2.
	 */
	ArrayList zones;
	String title;
	SharedPreferences prefs;

	/**
	 * Creates the app's root folder before activity setup finishes, so later file work under
	 * AppPaths.ROOT_DIR finds it; mkdirs also creates any missing parent folders.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		if (!new File(AppPaths.ROOT_DIR).exists()) {
			new File(AppPaths.ROOT_DIR).mkdirs();
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// One intent serves every case; it carries FLAG_ACTIVITY_NEW_TASK because it is started
		// from the application context rather than from an activity.
		Intent intent = new Intent(context,
				ZoneActivity.class);
		switch (v.getId()) {
		// Until onStart's posted update has set dataLoaded, this tap does nothing; after that, the
		// zone at the banner's index supplies the id, name, description and image URL.
		case R.id.ad1:
			if (dataLoaded) {
				if (zones != null) {
					FontItem zone = (FontItem) zones.get(0);
					intent.putExtra("zone", zone.getZoneId());
					intent.putExtra("zone_name", zone.getTitle());
					intent.putExtra("zone_description", zone.getDescription());
					intent.putExtra("zone_imgurl", zone.getUrl());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					System.gc();
				}
			}
			break;
		case R.id.ad2:
			if (dataLoaded) {
				if (zones != null) {
					FontItem zone = (FontItem) zones.get(1);
					intent.putExtra("zone", zone.getZoneId());
					intent.putExtra("zone_name", zone.getTitle());
					intent.putExtra("zone_description", zone.getDescription());
					intent.putExtra("zone_imgurl", zone.getUrl());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					System.gc();
				}
			}
			break;
		case R.id.ad3:
			if (dataLoaded) {
				if (zones != null) {
					FontItem zone = (FontItem) zones.get(2);
					intent.putExtra("zone", zone.getZoneId());
					intent.putExtra("zone_name", zone.getTitle());
					intent.putExtra("zone_description", zone.getDescription());
					intent.putExtra("zone_imgurl", zone.getUrl());
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					System.gc();
				}
			}
			break;
		case R.id.ad4:
			// The hot-ranking entry needs no loaded data: it passes zone 28 unconditionally, with
			// a fixed name, a description from resources and the same image URL that onStart shows
			// in hotImage.
			intent.putExtra("zone", 28);
			intent.putExtra("zone_name", "热门排行");
			intent.putExtra("zone_description",
					getResources().getString(R.string.hzds));
			intent.putExtra("zone_imgurl",
					"http://static.fontcdn.example:808/ztds/hot.jpg");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			Analytics.onEvent(context, "zone", "热门排行");
			System.gc();
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_home, container, false);

		// This is the application context, so each intent started through it carries
		// FLAG_ACTIVITY_NEW_TASK.
		context = getActivity().getApplicationContext();

		// A missing network only shows a toast; the view is still built, and the data load in
		// onStart still runs.
		if (!NetUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, "无网络连接哦", Toast.LENGTH_LONG).show();
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(context);

		/**
		 * Set up interface
		 */
		listView = (CustomListView) rootView
				.findViewById(R.id.font_listview_first);
		topImage = (ImageView) rootView.findViewById(R.id.ad1);
		secondImage = (ImageView) rootView.findViewById(R.id.ad2);
		thirdImage = (ImageView) rootView.findViewById(R.id.ad3);
		hotImage = (ImageView) rootView.findViewById(R.id.ad4);

		topImage.setOnClickListener(this);
		secondImage.setOnClickListener(this);
		thirdImage.setOnClickListener(this);
		hotImage.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		CustomScrollView sv = (CustomScrollView) rootView
				.findViewById(R.id.sv_content);
		// The scroll view is handed a short toast to show when the user reaches the bottom of the
		// page.
		sv.setBottomToast(Toast.makeText(context, "已经到底了,快去分类看看吧", Toast.LENGTH_SHORT));
		return rootView;
	}

	@Override
	public void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items come from ZoneListAdapter. The checks run in order, isFont first and then isApp,
		// and anything else is treated as a web link.
		FontItem item = (FontItem) parent.getItemAtPosition(position);
		if (item.isFont()) {
			Intent intent = new Intent(context,
					DetailActivity.class);
			intent.putExtra("img_url", item.getImgUrl());
			intent.putExtra("zip_url", item.getZipUrl());
			intent.putExtra("font_name", item.getFontName());
			intent.putExtra("ttfSuoxie", item.getTtfSuoxie());
			intent.putExtra("type_id", item.getTypeId());
			intent.putExtra("favourite", item.getFavourite());
			intent.putExtra("comment", item.getComment());
			intent.putExtra("font_size", item.getFontSize());

			// An empty package name is left out, so DetailActivity gets no package_name key at all
			// for such items.
			if (!"".equals(item.getPackageName())) {
				intent.putExtra("package_name", item.getPackageName());
			}
			intent.putExtra("ttf2", item.getTtf2());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			if (item.isApp()) {
				// App items open a download dialog fed with the item's title, package name and URL
				// instead of starting an activity.
				DownloadDialog dialog = new DownloadDialog(context);
				dialog.setName(item.getTitle());
				dialog.packageName = item.getPackageName();
				dialog.setUrl(item.getUrl());
				dialog.open();
			} else {
				// Web items are logged with their font name as the event label, then opened in
				// H5Activity with that name as the title.
				Analytics.onEvent(context, "WebView", item.getFontName());
				String webUrl = item.getUrl();
				Intent intent = new Intent(context,
						H5Activity.class);
				intent.putExtra("wb_title", item.getFontName());
				intent.putExtra("wb_url", webUrl);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		}

	}

	@Override
	public void onStart() {
		// The config is fetched on the calling thread; the worker thread only checks it and hands
		// the zone list to handler.
		appConfig = AppConfig.getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (appConfig != null) {
					if (appConfig.featuredZones != null) {
						zones = appConfig.featuredZones;
						// View changes are posted to handler, the one built with this fragment,
						// instead of being made on the worker thread.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (zones != null) {
									// Indexes 0, 1 and 2 are read directly, so featuredZones is
									// expected to hold at least three zones.
									FontItem topzone = (FontItem) zones.get(0);
									String topImageUrl = topzone.getUrl();
									ImageLoader.getInstance().displayImage(topImageUrl,
											topImage);
									FontItem secondzone = (FontItem) zones.get(1);
									String secondImageUrl = secondzone.getUrl();
									ImageLoader.getInstance().displayImage(secondImageUrl,
											secondImage);
									FontItem thirdzone = (FontItem) zones.get(2);
									String thirdImageUrl = thirdzone.getUrl();
									ImageLoader.getInstance().displayImage(thirdImageUrl,
											thirdImage);

									String hotImageUrl = "http://static.fontcdn.example:808/ztds/hot.jpg";
									ImageLoader.getInstance()
											.displayImage(hotImageUrl, hotImage);

									// The same zones also feed the list. dataLoaded is set last,
									// so banner taps are accepted only once the adapter is
									// attached.
									textlist = AppConfig.toItemList(zones, false);
									zoneAdapter = new ZoneListAdapter(textlist, getActivity());
									listView.setAdapter(zoneAdapter);
									dataLoaded = true;
								}
							}
						});
					}
				}
			}
		}).start();
		super.onStart();
	}

	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Message 1 refreshes the list and scrolls one row past the first visible
				// position, for example from row 4 to row 5.
				zoneAdapter.notifyDataSetChanged();
				int firstpos = listView.getFirstVisiblePosition();
				listView.smoothScrollToPosition(firstpos + 1);
				break;
			}
			return false;
		}
	});

}
