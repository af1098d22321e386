/*
 * Binds the FontItem lists that NewMainLoadRunnable builds and NewMainHandler.showFonts attaches,
 * one item_cell view per item.
 */
package com.nordelix.font;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordelix.font.model.FontItem;

import java.util.ArrayList;

/**
 * Cells with the font's image, name and size.
 */
class FontGridAdapter extends ArrayAdapter<FontItem> {

	FontGridAdapter(Context context, ArrayList<FontItem> items) {
		super(context, R.layout.item_cell, R.id.item_name, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView inflates or reuses item_cell and writes the item's toString into
		// item_name, which the next lines overwrite with the name.
		View view = super.getView(position, convertView, parent);
		FontItem item = getItem(position);
		((TextView) view.findViewById(R.id.item_name)).setText(item.name);
		((TextView) view.findViewById(R.id.item_size)).setText(item.size);
		// displayImage loads the picture in the background and needs ImageLoader to be
		// initialised, which FontApplication does at process start.
		ImageLoader.getInstance().displayImage(item.imageUrl,
				(ImageView) view.findViewById(R.id.item_image));
		return view;
	}
}
