/*
 * One bean shared by several kinds of entry. The JSON constructor fills every string field and the
 * three kind flags. iconId and items are left for setters, so icon entries are built in code with
 * the no-argument constructor.
 */
package com.nordelix.ziti.b;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An entry of the zone lists and grids: a zone, a font, an app, a recommendation, or else a web
 * page.
 */
public class FontItem {

	/**
	 * Also filled from zone_id; a missing key gives 0.
	 */
	private int zoneId;
	private String title;
	private String description;
	private String url;
	/**
	 * 0 means no icon, and ZoneListAdapter then shows imgUrl and fontName instead.
	 */
	private int iconId;
	/**
	 * Raw list of nested entries, set only through setItems.
	 */
	private ArrayList items;

	/**
	 * From the JSON constructor at most one of these flags is true, because each compares type
	 * with a different literal. An unknown or missing type leaves all three false.
	 */
	private boolean font;
	private boolean app;
	private boolean recommend;

	private String imgUrl;
	private String zipUrl;
	private String fontName;
	private String ttfSuoxie;
	private String typeId;
	private String favourite;
	private String comment;
	private String fontSize;
	private String packageName;
	private String ttf2;

	/**
	 * Leaves the flags false, the ints 0 and the strings null, for callers to fill with setters.
	 */
	public FontItem() {
	}

	/**
	 * Reads a zone or an item of the config; "type" tells font, app and recommend apart.
	 */
	public FontItem(JSONObject json) {
		// optString and optInt never throw on a missing key; they fall back to an empty string and
		// 0.
		String type = json.optString("type");
		font = "font".equals(type);
		app = "app".equals(type);
		recommend = "recommend".equals(type);
		zoneId = json.optInt("zone_id");
		title = json.optString("title");
		description = json.optString("description");
		url = json.optString("url");
		imgUrl = json.optString("img_url");
		zipUrl = json.optString("zip_url");
		fontName = json.optString("font_name");
		ttfSuoxie = json.optString("ttf_suoxie");
		typeId = json.optString("type_id");
		favourite = json.optString("favourite");
		comment = json.optString("comment");
		fontSize = json.optString("font_size");
		packageName = json.optString("package_name");
		ttf2 = json.optString("ttf2");
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by a caller show here.
	 */
	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public boolean isFont() {
		return font;
	}

	public boolean isApp() {
		return app;
	}

	/**
	 * The only flag with a setter, so it can make app true even when font or recommend is already
	 * true.
	 */
	public void setApp(boolean app) {
		this.app = app;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public String getFontName() {
		return fontName;
	}

	public String getTtfSuoxie() {
		return ttfSuoxie;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getFavourite() {
		return favourite;
	}

	public String getComment() {
		return comment;
	}

	public String getFontSize() {
		return fontSize;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getTtf2() {
		return ttf2;
	}
}
