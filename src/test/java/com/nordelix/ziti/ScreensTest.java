/*
 * Robolectric tests for the smaller screens: a zone's font list, the web page and FAQ screens, the
 * downloads list with its APK handling, the DIY font list and the font size picker. Each screen is
 * launched through open with only the extras it reads. The content helper reaches the ListView
 * that the downloads and font size screens put straight into their content frame. Lists filled off
 * the main thread are awaited with Host.waitFor before they are read.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelix.font.DetailActivity;
import com.nordelix.font.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	Application app = RuntimeEnvironment.getApplication();

	<T extends Activity> T open(Class<T> type, Intent intent) {
		// setClass points the caller's Intent at the screen, so callers build only extras; setup
		// then takes the activity through create, start and resume.
		return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
	}

	static ListView content(Activity activity) {
		// The first child of the content frame must be a ListView, or the cast fails.
		return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void zoneShowsItsFontsAndOpensDetail() throws Exception {
		// The title of zone 28 is shown at once, but its two fonts arrive later; the first row
		// must open DetailActivity with that font's name.
		final ZoneActivity zone = open(ZoneActivity.class, new Intent().putExtra("zone", 28)
				.putExtra("zone_name", "热门排行").putExtra("zone_description", "最受欢迎"));
		assertEquals("热门排行", ((TextView) zone.findViewById(R.id.zone_name)).getText().toString());
		Host.waitFor(() -> zone.listView.getAdapter() != null);
		assertEquals(2, zone.listView.getAdapter().getCount());
		zone.listView.performItemClick(null, 0, 0);
		Intent detail = shadowOf(zone).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("徐静蕾加粗版", detail.getStringExtra("font_name"));
	}

	@Test
	public void h5ShowsPageUnderTitleAndGoesBack() {
		// wb_url must be loaded into the WebView and wb_title shown above it; the back view
		// finishes the screen.
		H5Activity page = open(H5Activity.class, new Intent().putExtra("wb_title", "教程")
				.putExtra("wb_url", "http://static.fontcdn.example:808/ztds/guide.html"));
		assertEquals("http://static.fontcdn.example:808/ztds/guide.html",
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("教程", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void faqShowsPageAndTitle() {
		QuestionActivity faq = open(QuestionActivity.class, new Intent());
		// The FAQ takes no extras: it loads a bundled asset page under a fixed title.
		assertEquals("file:///android_asset/question.html",
				shadowOf((WebView) faq.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("常见问题", ((TextView) faq.findViewById(R.id.text_title)).getText().toString());
	}

	@Test
	public void downloadsListedAndApkOpensInstaller() throws Exception {
		// One APK and one font file are created in the directory from Host.emptyRoot before the
		// screens that list it are opened.
		File root = Host.emptyRoot();
		new File(root, "tool.apk").createNewFile();
		new File(root, "mine.ttf").createNewFile();
		DownloadManagerActivity downloads = open(DownloadManagerActivity.class, new Intent());
		ListView list = content(downloads);
		// The test does not rely on listing order, so it first finds where tool.apk sits; if
		// tool.apk is at 1, for example, the font at 0 is clicked first and must start nothing,
		// then position 1 must start an Intent on the APK's path.
		int apk = "tool.apk".equals(list.getItemAtPosition(0)) ? 0 : 1;
		list.performItemClick(null, 1 - apk, 1 - apk);
		assertNull(shadowOf(downloads).getNextStartedActivity());
		list.performItemClick(null, apk, apk);
		assertEquals(new File(root, "tool.apk").getPath(),
				shadowOf(downloads).getNextStartedActivity().getData().getPath());

		final DiyActivity diy = open(DiyActivity.class, new Intent());
		ListView fonts = (ListView) diy.findViewById(2131296308);
		// The DIY screen lists the same font file once its adapter is set.
		Host.waitFor(() -> fonts.getAdapter() != null);
		assertEquals("mine.ttf", fonts.getItemAtPosition(0));
	}

	@Test
	public void fontSizeShowsAndWritesTheScale() throws Exception {
		// A stored scale of 1.15 must preselect position 2, and clicking position 3 must store
		// exactly 1.3, since the delta of 0 allows no rounding.
		Settings.System.putFloat(app.getContentResolver(), Settings.System.FONT_SCALE, 1.15f);
		FontSizeActivity sizes = open(FontSizeActivity.class, new Intent());
		ListView list = content(sizes);
		assertEquals(2, list.getCheckedItemPosition());
		list.performItemClick(null, 3, 3);
		assertEquals(1.3f, Settings.System.getFloat(app.getContentResolver(), Settings.System.FONT_SCALE), 0);
	}
}
