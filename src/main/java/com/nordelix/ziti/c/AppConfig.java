package com.nordelix.ziti.c;

import android.content.Context;
import android.preference.PreferenceManager;

import com.nordelix.ziti.b.FontItem;
import com.nordelix.ziti.d.NetUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The server's configuration: the featured zones with their items. Null until loaded.
 */
public class AppConfig {

	static final String CONFIG_URL = "http://static.fontcdn.example:808/ztds/config.json";

	private static AppConfig instance;

	public ArrayList featuredZones;

	public static AppConfig getInstance() {
		return instance;
	}

	/**
	 * The zones' items in order, each zone before its items when includeZones is true.
	 */
	public static ArrayList toItemList(ArrayList zones, boolean includeZones) {
		ArrayList list = new ArrayList();
		for (Object zone : zones) {
			if (includeZones) {
				list.add(zone);
			}
			list.addAll(((FontItem) zone).getItems());
		}
		return list;
	}

	/**
	 * Reads the config and caches its ads under "toolbox_ad_json"; on failure the instance stays
	 * as it was.
	 */
	public static void load(Context context) {
		try {
			JSONObject json = new JSONObject(NetUtil.readText(CONFIG_URL));
			AppConfig config = new AppConfig();
			config.featuredZones = JsonParser.parseZones(json.getJSONArray("featured_zones"));
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("toolbox_ad_json", json.getJSONArray("ads").toString()).commit();
			instance = config;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
