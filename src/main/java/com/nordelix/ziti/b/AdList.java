/*
 * Wraps one list of AdItem, and getAds returns that same list, not a copy.
 */
package com.nordelix.ziti.b;

import java.util.ArrayList;

public class AdList {

	private ArrayList<AdItem> ads;

	public AdList(ArrayList<AdItem> ads) {
		this.ads = ads;
	}

	public ArrayList<AdItem> getAds() {
		return ads;
	}
}
