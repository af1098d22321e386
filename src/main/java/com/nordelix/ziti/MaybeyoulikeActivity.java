/*
 * Shows a recommendation list whose items come from ad JSON cached in the default preferences
 * under toolbox_ad_json. onCreate first attaches an empty adapter, then AdLoadTask swaps in the
 * parsed items on the main thread; with no cache the list stays empty. Two helpers each choose one
 * ad from an AdList: one by a random number from 1 to 10, the other by finding the first ad whose
 * app is not installed.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.nordelix.ziti.b.AdItem;
import com.nordelix.ziti.b.AdList;
import com.nordelix.ziti.c.AdListAdapter;
import com.nordelix.ziti.c.JsonParser;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MaybeyoulikeActivity extends Activity {

	AdListAdapter adapter;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maybeyoulike);

		context = this;

		findViewById(R.id.maybeyoulike_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ListView lv = (ListView) findViewById(R.id.lv_local_ad);
		ArrayList items = new ArrayList();
		// The adapter starts with an empty list so the screen can show before any cached data is
		// applied.
		adapter = new AdListAdapter(context, items);
		lv.setAdapter(adapter);
		String adjson = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("toolbox_ad_json", null);
		if (adjson != null) {
			// The cached JSON is parsed on the main thread, and a short-lived thread also requests
			// a refresh through handler.
			ArrayList cacheitems = JsonParser.parseAds(adjson);
			new AdLoadTask(cacheitems).execute();
			new Thread(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}).start();
		} else {
			// With no cache the task still runs; its refresh leaves the empty list in place.
			new AdLoadTask(null).execute();
		}
	}

	/**
	 * Shows the given ad items, or nothing when there are none.
	 */
	private class AdLoadTask extends AsyncTask<Void, Void, Void> {
		private ArrayList adItems;

		AdLoadTask(ArrayList adItems) {
			this.adItems = adItems;
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the main thread, so the adapter data is replaced there; a null
			// list keeps the current data.
			if (adItems != null) {
				adapter.setData(adItems);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the first ad whose inclusive range from rangeStart to rangeEnd holds a random id
	 * from 1 to 10, or null when no range matches or the list is null or empty. For example,
	 * Math.random() of 0.37 gives 1 + 3.7 = 4.7, cast to 4, which matches an ad with range 1 to 5.
	 */
	public static AdItem pickRandomAd(AdList adList) {
		AdItem ad = null;
		int id = (int) (1 + Math.random() * (10));// 10内取随机数
		ArrayList<AdItem> adItems = adList.getAds();

		if (adItems != null && adItems.size() > 0) {
			for (AdItem adItem : adItems) {
				if (id >= adItem.getRangeStart() && id <= adItem.getRangeEnd()) {
					ad = adItem;
					break;
				}
			}
		}

		return ad;
	}

	/**
	 * Returns the first ad whose package lookup throws NameNotFoundException, meaning its app is
	 * not installed. If every app is installed it falls back to the first ad, and it returns null
	 * only for a null or empty list.
	 */
	public final AdItem pickNotInstalledAd(AdList adList) {
		AdItem ad = null;
		ArrayList<AdItem> adItems = adList.getAds();
		PackageManager pm = context.getPackageManager();

		if (adItems != null && adItems.size() > 0) {
			for (AdItem ai : adItems) {
				PackageInfo pi = null;
				try {
					pi = pm.getPackageInfo(ai.getPackageName(), 0);
				} catch (NameNotFoundException e) {
				}
				if (pi == null) {
					ad = ai;
					break;
				}
			}

			if (ad == null){
				ad = adItems.get(0);
			}
		}

		return ad;
	}

	AlertDialog dialog = null;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message refreshes the adapter, whatever its what value; onCreate sends message
			// 0 after parsing the cached items.
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onResume() {
		MobclickAgent.onResume(context);
		super.onResume();
	}

}
