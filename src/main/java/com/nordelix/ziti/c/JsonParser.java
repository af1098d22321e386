/*
 * Turns the server's JSON into model lists. parseZones builds a FontItem per zone and attaches the
 * FontItems parsed from that zone's items array. parseAds reads an ad array into AdItems. The zone
 * parsers throw on a missing or mistyped field, so one bad zone fails the whole list. parseAds
 * instead logs the error and returns the ads read before it.
 */
package com.nordelix.ziti.c;

import com.nordelix.ziti.b.AdItem;
import com.nordelix.ziti.b.FontItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class JsonParser {

	/**
	 * Each zone with the items of its "items" array.
	 */
	public static ArrayList parseZones(JSONArray zones) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; i < zones.length(); i++) {
			FontItem zone = new FontItem(zones.getJSONObject(i));
			zone.setItems(parseItems(zones.getJSONObject(i).getJSONArray("items")));
			list.add(zone);
		}
		return list;
	}

	public static ArrayList parseItems(JSONArray items) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; i < items.length(); i++) {
			list.add(new FontItem(items.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * The ads of a JSON array; unreadable JSON gives an empty list.
	 */
	public static ArrayList parseAds(String json) {
		ArrayList list = new ArrayList();
		try {
			JSONArray ads = new JSONArray(json);
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				// optString and optInt give an empty string and 0 for absent keys, so a missing ad
				// field never throws.
				list.add(new AdItem(ad.optString("name"), ad.optString("description"),
						ad.optString("package_name"), ad.optString("url"),
						ad.optInt("range_start"), ad.optInt("range_end")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
