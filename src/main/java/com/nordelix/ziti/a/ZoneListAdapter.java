/*
 * ArrayAdapter over ziti.b.FontItem rows built on item_cell. For each item, getView picks either
 * the icon branch or the web image branch, and GridAdapter reuses this unchanged.
 */
package com.nordelix.ziti.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordelix.ziti.R;
import com.nordelix.ziti.b.FontItem;

import java.util.ArrayList;

/**
 * Rows with the item's image and name; an item with an icon (a grid cell) shows the icon and
 * its title.
 */
public class ZoneListAdapter extends ArrayAdapter<FontItem> {

	public ZoneListAdapter(ArrayList items, Context context) {
		// The raw list is accepted unchecked, so every element must be a FontItem or the getItem
		// assignment in getView fails.
		super(context, R.layout.item_cell, R.id.item_name, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or reuses item_cell and writes toString into item_name; both
		// branches then overwrite that text.
		View view = super.getView(position, convertView, parent);
		FontItem item = getItem(position);
		ImageView image = (ImageView) view.findViewById(R.id.item_image);
		TextView name = (TextView) view.findViewById(R.id.item_name);
		// 0 is the int default when setIconId was never called, and the JSON constructor never
		// sets it, so JSON items take the image URL and font name.
		if (item.getIconId() != 0) {
			image.setImageResource(item.getIconId());
			name.setText(item.getTitle());
		} else {
			ImageLoader.getInstance().displayImage(item.getImgUrl(), image);
			name.setText(item.getFontName());
		}
		return view;
	}
}
