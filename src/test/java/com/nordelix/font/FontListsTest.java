/*
 * Robolectric tests of the font list screens: the hot grid and its buttons, the rank and Meng
 * lists, and the rank screen's failure path. assertOpensDetail checks that a tap started
 * DetailActivity with the font's name and zip URL. It also checks an image URL derived from the
 * zip URL, so CHS + x.apk gives CHS + x_app.jpg. Lists loaded from the server are awaited with
 * Host.waitFor before their counts are read.
 */
package com.nordelix.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class FontListsTest {

	static final String CHS = "http://static.fonts.example/resource/font/chs/";

	/**
	 * getNextStartedActivity consumes the intent, so successive calls check the activities in the
	 * order they were started.
	 */
	static void assertOpensDetail(Activity activity, String name, String zipUrl) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(name, intent.getStringExtra("font_name"));
		assertEquals(zipUrl, intent.getStringExtra("zip_url"));
		assertEquals(zipUrl.replace(".apk", "_app.jpg"), intent.getStringExtra("img_url"));
	}

	@Test
	public void hotGridAndButtonsOpenTheirScreens() {
		NewTuijianActivity activity = Robolectric.buildActivity(NewTuijianActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(2131296316);
		assertEquals(8, grid.getAdapter().getCount());
		TextView name = (TextView) grid.getAdapter().getView(7, null, grid).findViewById(R.id.item_name);
		assertEquals("夏日小清新", name.getText().toString());

		// With a null view, performItemClick still passes position and id, and position 1 opens
		// the second hot font.
		grid.performItemClick(null, 1, 1);
		assertOpensDetail(activity, "咸菜字体",
				CHS + "ddc5acd8bf16bcb2dc130218f57c37fd.apk");
		activity.findViewById(2131296315).performClick();
		assertOpensDetail(activity, "花俏公主",
				CHS + "5a7458fd0924bc2772addffac84e0bf3.apk");
		activity.findViewById(2131296313).performClick();
		assertEquals(MengActivity.class.getName(), shadowOf(activity).getNextStartedActivity()
				.getComponent().getClassName());
	}

	@Test
	public void rankAndMengListsLoadAndOpenDetail() throws Exception {
		NewMainActivity rank = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		MengActivity meng = Robolectric.buildActivity(MengActivity.class).setup().get();
		// Both screens load asynchronously, so both adapters must exist before any count is read.
		Host.waitFor(() -> rank.listView.getAdapter() != null && meng.listView.getAdapter() != null);
		assertEquals(3, rank.listView.getCount());
		assertEquals(2, meng.listView.getCount());
		rank.listView.performItemClick(null, 0, 0);
		assertOpensDetail(rank, "徐静蕾加粗版", CHS + "9645f8c9372c3f62a714a7ad433bb0fe.apk");
		meng.listView.performItemClick(null, 1, 1);
		assertOpensDetail(meng, "花俏公主", CHS + "5a7458fd0924bc2772addffac84e0bf3.apk");
	}

	@Test
	public void failedLoadShowsMessageAndNoList() throws Exception {
		// withoutServed hides rank.json only while the body runs. The fetch fails, and the screen
		// shows a toast instead of setting an adapter.
		Host.withoutServed("resource/font/rank.json", () -> {
			NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
			Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("网络连接失败，请稍后再试", ShadowToast.getTextOfLatestToast());
			assertNull(activity.listView.getAdapter());
			return null;
		});
	}
}
