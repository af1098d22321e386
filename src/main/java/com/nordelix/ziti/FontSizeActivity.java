/*
 * A single-choice list built in code whose rows match SIZE_SCALES index by index. The row equal to
 * the current FONT_SCALE is checked, and a tap writes that row's scale back to system settings.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Sets the system font scale; the current one is shown as chosen.
 */
public class FontSizeActivity extends Activity implements OnItemClickListener {

	static final String[] SIZE_NAMES = { "小", "标准", "大", "超大" };
	/**
	 * Must keep the same length and order as SIZE_NAMES, because a row position indexes this
	 * array.
	 */
	static final float[] SIZE_SCALES = { 0.85f, 1.0f, 1.15f, 1.3f };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice, SIZE_NAMES));
		// With no stored FONT_SCALE, 1.0 is used, which checks the second row.
		float scale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
		for (int i = 0; i < SIZE_SCALES.length; i++) {
			// Floats are compared exactly: a stored 1.1 equals no entry, so no row is checked.
			if (SIZE_SCALES[i] == scale) {
				listView.setItemChecked(i, true);
			}
		}
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The new scale is saved at once, and the activity stays open.
		Settings.System.putFloat(getContentResolver(), Settings.System.FONT_SCALE,
				SIZE_SCALES[position]);
	}
}
