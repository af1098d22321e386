/*
 * Builds the category page: an auto-advancing banner of four fixed images above a grid of category
 * cells. Each banner image opens DetailActivity with a fixed theme's extras. A scheduled task
 * moves the banner one page every eight seconds by passing currentPage to the static pageHandler,
 * which sets the static viewPager, and page selection recolors the tab indicators. The grid is
 * built from resource arrays whose entries line up by index with a local zone id table; taps open
 * ZoneActivity for that zone, except the app cell, which opens MaybeyoulikeActivity.
 */
package com.nordelix.ziti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nordelix.font.DetailActivity;
import com.nordelix.ziti.a.GridAdapter;
import com.nordelix.ziti.b.FontItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NClassifyFragment extends Fragment implements OnItemClickListener {

	/**
	 * Field related to card declaration
	 */
	private View rootView;
	Context context;
	SharedPreferences prefs;
	private GridView gridView;

	/**
	 * Indicator views, one per banner page, in page order; onPageSelected marks the one at the
	 * selected index.
	 */
	List tabViews;
	/**
	 * The four banner ImageViews, built from pageImages in the same order, so page i shows
	 * pageImages[i].
	 */
	List pageViews;
	int[] pageImages;
	/**
	 * viewPager is static so the static pageHandler can reach it. The scheduler keeps currentPage
	 * in the range 0 to 3 and hands it to pageHandler in each message.
	 */
	static int currentPage = 0;
	static ViewPager viewPager;
	boolean autoScroll = false;

	private ScheduledExecutorService scheduler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.f_classify, container, false);

		context = getActivity().getApplicationContext();
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		pageImages = new int[] { R.drawable.live, R.drawable.bloomy_live,
				R.drawable.summerfruit_live, R.drawable.planet_live };
		pageViews = new ArrayList();
		// One intent object is shared by all four banner listeners, and each listener writes the
		// same set of keys, so a tap overwrites the previous tap's extras before starting.
		final Intent intent = new Intent(context, DetailActivity.class);
		for (int i = 0; i < pageImages.length; i++) {
			ImageView page = new ImageView(context);
			page.setImageResource(pageImages[i]);
			page.setScaleType(ScaleType.CENTER_CROP);
			pageViews.add(page);
		}

		((ImageView) pageViews.get(0)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Page 0 opens the first theme. The listeners below are attached to pages 3, 2 and
				// 1 in that order, each with its own zip_url, font_name, package_name and
				// ttfSuoxie values.
				intent.putExtra("img_url", "/ziti");
				intent.putExtra("zip_url",
						"http://static.fontcdn.example:808/ztds/live.jpg");
				intent.putExtra("font_name", "立字体v1.0");
				intent.putExtra("package_name",
						"com.android.launcher2.theme.vivo.t08a9059b");
				intent.putExtra("author", "示例工作室");
				intent.putExtra("license", "0");
				intent.putExtra("designer", "");
				intent.putExtra("description", "");
				intent.putExtra("ttfSuoxie",
						"51b1eb7588f66e6671f8d4d76a9e9634");
				intent.putExtra("type_id", "Theme");
				intent.putExtra("favourite", "1973");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		((ImageView) pageViews.get(3)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intent.putExtra("img_url", "/ziti");
				intent.putExtra("zip_url",
						"http://static.fontcdn.example:808/ztds/planet.jpg");
				intent.putExtra("font_name", "星云字体v1.0");
				intent.putExtra("package_name", "com.launcher.theme.vivo.blue");
				intent.putExtra("author", "示例工作室");
				intent.putExtra("license", "0");
				intent.putExtra("designer", "");
				intent.putExtra("description", "");
				intent.putExtra("ttfSuoxie",
						"e3b326a1186544d94eb615427c265708");
				intent.putExtra("type_id", "Theme");
				intent.putExtra("favourite", "1560");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		((ImageView) pageViews.get(2)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intent.putExtra("img_url", "/ziti");
				intent.putExtra("zip_url",
						"http://static.fontcdn.example:808/ztds/summerfruit.jpg");
				intent.putExtra("font_name", "诺亚字体v1.0");
				intent.putExtra("package_name",
						"com.lesoo.theme.yulong.t585f0390");
				intent.putExtra("author", "示例工作室");
				intent.putExtra("license", "0");
				intent.putExtra("designer", "");
				intent.putExtra("description", "");
				intent.putExtra("ttfSuoxie",
						"c75da9f3c357c9bd00b93bff2342adc3");
				intent.putExtra("type_id", "Theme");
				intent.putExtra("favourite", "1976");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		((ImageView) pageViews.get(1)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				intent.putExtra("img_url", "/ziti");
				intent.putExtra("zip_url",
						"http://static.fontcdn.example:808/ztds/bloomy.jpg");
				intent.putExtra("font_name", "tid8ef015d字体v1.0");
				intent.putExtra("package_name",
						"com.launcher.theme.vivo.tid8ef015d");
				intent.putExtra("author", "示例工作室");
				intent.putExtra("license", "0");
				intent.putExtra("designer", "");
				intent.putExtra("description", "");
				intent.putExtra("ttfSuoxie",
						"c9fb05bf076ae7535328eac2afe01b39");
				intent.putExtra("type_id", "Theme");
				intent.putExtra("favourite", "1837");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		tabViews = new ArrayList();
		tabViews.add(rootView.findViewById(R.id.indicator_first_1));
		tabViews.add(rootView.findViewById(R.id.indicator_first_2));
		tabViews.add(rootView.findViewById(R.id.indicator_first_3));
		tabViews.add(rootView.findViewById(R.id.indicator_first_4));

		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		// The adapter hands out the prebuilt views rather than creating new ones: instantiateItem
		// adds the view at the given position to the pager and returns it as the key,
		// isViewFromObject compares by identity, and destroyItem removes the view again.
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return pageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView((View) pageViews.get(position));
				return pageViews.get(position);
			}
		});
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Exactly one indicator gets the selected background; for position 2, the third
				// view is selected and the other three are reset.
				for (int i = 0; i < tabViews.size(); i++) {
					if (i == position) {
						((View) tabViews.get(i))
								.setBackgroundResource(R.drawable.full_selected);
					} else {
						((View) tabViews.get(i))
								.setBackgroundResource(R.drawable.full_unselected);
					}
				}
			}

		});
		// A single background thread drives the banner. It is stopped in onDestroyView.
		scheduler = Executors.newSingleThreadScheduledExecutor();

		// Advance the banner every 8 seconds
		scheduler.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// arg1 carries the page before currentPage advances, so the first run, eight
				// seconds after start, shows page 0, and the sequence is 0, 1, 2, 3, 0.
				pageHandler.obtainMessage(0, currentPage, 0).sendToTarget();
				currentPage++;
				// Wraps after the last page: with four images, 3 plus 1 gives 4, which exceeds 3
				// and resets to 0.
				if (currentPage > pageImages.length - 1) {
					currentPage = 0;
				}
			}
		}, 8, 8, TimeUnit.SECONDS);

		populateGrid();

		return rootView;
	}

	static Handler pageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Moves whichever pager was last assigned to the static viewPager to the page in arg1.
			viewPager.setCurrentItem(msg.arg1);
		}
	};

	private void populateGrid() {
		ArrayList gridItems = new ArrayList();
		gridView = (GridView) rootView.findViewById(R.id.grid);
		gridView.setOnItemClickListener(this);

		String[] gridTitles = getResources().getStringArray(R.array.grid_title);
		TypedArray gridIcons = getResources().obtainTypedArray(
				R.array.grid_icon);

		// Each array is indexed by grid_title position, so cell 0 opens zone 34 and cell 7 opens
		// zone 28. Entry 6 is the app cell, and its 0 is not read. Every array needs at least as
		// many entries as grid_title, and this table limits grid_title to nine.
		int[] zone_ids = { 34, 33, 37, 24, 29, 36, 0, 28, 26 };

		String[] zone_descriptions = getResources().getStringArray(
				R.array.zone_description_array);
		String[] zone_imgurls = getResources().getStringArray(
				R.array.zone_imgurl_array);

		if (gridTitles != null) {
			int imgId;
			FontItem item;
			for (int i = 0, count = gridTitles.length; i < count; i++) {
				// A missing icon at index i yields resource id 0.
				imgId = gridIcons.getResourceId(i, 0);
				item = new FontItem();
				// the seventh cell opens the recommendation list instead of a zone
				if (i == 6) {
					item.setApp(true);
					item.setTitle(gridTitles[i]);
					item.setIconId(imgId);
				} else {
					item.setApp(false);
					item.setTitle(gridTitles[i]);
					item.setIconId(imgId);
					item.setZoneId(zone_ids[i]);
					item.setDescription(zone_descriptions[i]);
					item.setUrl(zone_imgurls[i]);
				}

				gridItems.add(item);
			}
		}

		// The TypedArray is handed back once every icon id has been read, and it must not be used
		// after this.
		gridIcons.recycle();

		GridAdapter gridAdapter = new GridAdapter(gridItems, context);
		gridView.setAdapter(gridAdapter);
	}

	/**
	 * Shutting down stops the periodic banner task, so it no longer posts page changes after the
	 * fragment's view is destroyed.
	 */
	@Override
	public void onDestroyView() {
		// shutdown stops any further runs, but a run already in progress can still post one last
		// page message.
		scheduler.shutdown();
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FontItem item = (FontItem) parent.getItemAtPosition(position);

		if (item.isApp()) {
			// The task does no background work; the activity is started from onPostExecute on the
			// main thread once the empty task completes.
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					Intent intent = new Intent(context,
							MaybeyoulikeActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}

			}.execute();
		} else {
			String title = item.getTitle();
			int zoneId = item.getZoneId();
			String description = item.getDescription();
			String imgurl = item.getUrl();

			// Zone cells pass the id, title, description and image URL that populateGrid stored on
			// the item.
			Intent intent = new Intent(context, ZoneActivity.class);
			intent.putExtra("zone", zoneId);
			intent.putExtra("zone_name", title);
			intent.putExtra("zone_description", description);
			intent.putExtra("zone_imgurl", imgurl);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
