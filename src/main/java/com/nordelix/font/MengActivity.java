/*
 * Shows a font list filled by a background loader. When a font is tapped, it opens the detail
 * screen and passes the font's preview image URL, download URL and name as the img_url, zip_url
 * and font_name extras that DetailActivity reads.
 */
package com.nordelix.font;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nordelix.font.model.FontItem;

public class MengActivity extends Activity implements AdapterView.OnItemClickListener {
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		setContentView(R.layout.meng);
		listView = (ListView) findViewById(R.id.font_list);
		// listView is assigned before the loader starts.
		new Thread(new MengLoadRunnable(this)).start();
		super.onCreate(savedInstanceState);
	}
	

	ListView listView;
	Handler handler = new MengHandler(this);

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The list adapter must hold FontItem objects; any other item type fails this cast.
		FontItem item = (FontItem) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("img_url", item.imageUrl);
		intent.putExtra("zip_url", item.zipUrl);
		intent.putExtra("font_name", item.name);
		startActivity(intent);
	}

}
