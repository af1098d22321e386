/*
 * Shows each AdItem in the platform's two-line list row: the title line gets the ad's name and the
 * second line gets its description. setData swaps the whole contents for the given list.
 */
package com.nordelix.ziti.c;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nordelix.ziti.b.AdItem;

import java.util.ArrayList;

/**
 * Rows with the ad's name and description.
 */
public class AdListAdapter extends ArrayAdapter<AdItem> {

	public AdListAdapter(Context context, ArrayList items) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
	}

	public void setData(ArrayList items) {
		clear();
		addAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass inflates or reuses the row and fills text1 from the item's toString. The
		// next lines overwrite that text and fill text2.
		View view = super.getView(position, convertView, parent);
		AdItem ad = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(ad.getName());
		((TextView) view.findViewById(android.R.id.text2)).setText(ad.getDescription());
		return view;
	}
}
