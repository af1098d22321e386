/*
 * Shows the recommendation screen: three buttons and a grid of eight fixed font entries. The
 * btn_meng button opens MengActivity. The other two buttons and every grid cell open
 * DetailActivity with img_url, zip_url and font_name extras. The buttons use fixed values, and the
 * grid cells use the fields of the FontItem that was tapped. onCreate fills the grid once from a
 * hard-coded list through FontGridAdapter.
 */
package com.nordelix.font;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nordelix.font.model.FontItem;

import java.util.ArrayList;

/**
 * 新的推荐
 *
 */
public class NewTuijianActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	public void onClick(View v) {
		
		// Built before the switch but used only by the btn_mini and btn_princess cases; btn_meng
		// starts its own intent.
		Intent intent = new Intent(this, DetailActivity.class);
		
		switch (v.getId()) {
		case R.id.btn_meng:
			startActivity(new Intent(NewTuijianActivity.this, MengActivity.class));
			break;
		case R.id.btn_mini:
			// Uses the same extra keys that DetailActivity reads in onCreate.
			intent.putExtra("img_url", "http://static.fonts.example/resource/font/chs/0e33ed3850bca90334ab71cd2f277f4e_app.jpg");
			intent.putExtra("zip_url", "http://static.fonts.example/resource/font/chs/0e33ed3850bca90334ab71cd2f277f4e.apk");
			intent.putExtra("font_name", "迷你娃娃");
			startActivity(intent);
			break;
		case R.id.btn_princess:
			intent.putExtra("img_url", "http://static.fonts.example/resource/font/chs/5a7458fd0924bc2772addffac84e0bf3_app.jpg");
			intent.putExtra("zip_url", "http://static.fonts.example/resource/font/chs/5a7458fd0924bc2772addffac84e0bf3.apk");
			intent.putExtra("font_name", "花俏公主");
			startActivity(intent);
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}

	}
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		
		setContentView(R.layout.new_tuijian);
		GridView gridview = (GridView) findViewById(R.id.hot_grid);

		// Only these three buttons send clicks to onClick.
		findViewById(R.id.btn_meng).setOnClickListener(this);
		findViewById(R.id.btn_mini).setOnClickListener(this);
		findViewById(R.id.btn_princess).setOnClickListener(this);
		
		// Order in this list is grid position order, so position 0 is the first entry added below.
		ArrayList<FontItem> datas = new ArrayList<FontItem>();
		
		FontItem i1 = new FontItem();
		i1.name = "华康少女字体";
		// Size is kept as display text such as "8.78MB", not as a number.
		i1.size = "8.78MB";
		i1.imageUrl = "http://static.fonts.example/resource/font/cht/04ac472c83f8724695823c01dd70fb4e_app.jpg";
		i1.zipUrl = "http://static.fonts.example/resource/font/cht/04ac472c83f8724695823c01dd70fb4e.apk";
		datas.add(i1);
		
		FontItem i2 = new FontItem();
		i2.name = "咸菜字体";
		i2.size = "8.31MB";
		i2.imageUrl = "http://static.fonts.example/resource/font/chs/ddc5acd8bf16bcb2dc130218f57c37fd_app.jpg";
		i2.zipUrl = "http://static.fonts.example/resource/font/chs/ddc5acd8bf16bcb2dc130218f57c37fd.apk";
		datas.add(i2);
		
		FontItem i3 = new FontItem();
		i3.name = "经典粗宋体";
		i3.size = "4.89MB";
		i3.imageUrl = "http://static.fonts.example/resource/font/chs/14121c3129abee2f7490e0ec9292f795_app.jpg";
		i3.zipUrl = "http://static.fonts.example/resource/font/chs/14121c3129abee2f7490e0ec9292f795.apk";
		datas.add(i3);
		
		FontItem i4 = new FontItem();
		i4.name = "花样水果字体";
		i4.size = "6.89MB";
		i4.imageUrl = "http://static.fonts.example/resource/font/chs/d841a76465adf76b82b93f63ec54de95_app.jpg";
		i4.zipUrl = "http://static.fonts.example/resource/font/chs/d841a76465adf76b82b93f63ec54de95.apk";
		datas.add(i4);
		
		FontItem i5 = new FontItem();
		i5.name = "新月兰黑体";
		i5.size = "5.35MB";
		i5.imageUrl = "http://static.fonts.example/resource/font/chs/1705d2e530da30428ae109968b6b91ae_app.jpg";
		i5.zipUrl = "http://static.fonts.example/resource/font/chs/1705d2e530da30428ae109968b6b91ae.apk";
		datas.add(i5);
		
		FontItem i6 = new FontItem();
		i6.name = "hellikitty小花朵";
		i6.size = "6.63MB";
		i6.imageUrl = "http://static.fonts.example/resource/font/cht/5a1b9920f13b531cb023d6e25d1502fb_app.jpg";
		i6.zipUrl = "http://static.fonts.example/resource/font/cht/5a1b9920f13b531cb023d6e25d1502fb.apk";
		datas.add(i6);
		
		FontItem i7 = new FontItem();
		i7.name = "徐静蕾加粗版";
		i7.size = "9.32MB";
		i7.imageUrl = "http://static.fonts.example/resource/font/chs/9645f8c9372c3f62a714a7ad433bb0fe_app.jpg";
		i7.zipUrl = "http://static.fonts.example/resource/font/chs/9645f8c9372c3f62a714a7ad433bb0fe.apk";
		datas.add(i7);
		
		FontItem i8 = new FontItem();
		i8.name = "夏日小清新";
		i8.size = "6.87MB";
		i8.imageUrl = "http://static.fonts.example/resource/font/chs/b7ee3c4c088b4f1e0303c8a3ed833b82_app.jpg";
		i8.zipUrl = "http://static.fonts.example/resource/font/chs/b7ee3c4c088b4f1e0303c8a3ed833b82.apk";
		datas.add(i8);
		
		
		// The adapter receives the list built above.
		gridview.setAdapter(new FontGridAdapter(NewTuijianActivity.this, datas));
		// Grid taps go to onItemClick below.
		gridview.setOnItemClickListener(this);
		super.onCreate(savedInstanceState);
	};
	

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The position indexes the list built in onCreate, so tapping position 2 opens the third
		// entry added there.
		FontItem item = (FontItem) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("img_url", item.imageUrl);
		intent.putExtra("zip_url", item.zipUrl);
		intent.putExtra("font_name", item.name);
		startActivity(intent);
	}
}
