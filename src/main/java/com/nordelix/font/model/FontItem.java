/*
 * Plain holder for one font entry, which NewMainLoadRunnable.load fills field by field.
 */
package com.nordelix.font.model;

public class FontItem {

	public String name;
	public String size;
	public String imageUrl;
	public String zipUrl;
}
