package com.nordelix.ziti.a;

import android.content.Context;

import java.util.ArrayList;

/**
 * Cells with the item's icon and title.
 */
public class GridAdapter extends ZoneListAdapter {

	public GridAdapter(ArrayList items, Context context) {
		super(items, context);
	}
}
