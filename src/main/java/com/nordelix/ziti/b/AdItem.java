/*
 * Immutable value object: the constructor sets all six fields once, and they are only read through
 * getters afterwards.
 */
package com.nordelix.ziti.b;

/**
 * A recommended app; an ad is drawn when a number from 1 to 10 falls in its range.
 */
public class AdItem {

	private String name;
	private String description;
	private String packageName;
	private String url;
	/**
	 * The bounds of this ad's draw range; the class does not check that rangeStart is not above
	 * rangeEnd.
	 */
	private int rangeStart;
	private int rangeEnd;

	public AdItem(String name, String description, String packageName, String url,
			int rangeStart, int rangeEnd) {
		this.name = name;
		this.description = description;
		this.packageName = packageName;
		this.url = url;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getUrl() {
		return url;
	}

	public int getRangeStart() {
		return rangeStart;
	}

	public int getRangeEnd() {
		return rangeEnd;
	}
}
