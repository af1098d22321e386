/*
 * Robolectric tests for the home and local-tools fragments: what they show once the app config is
 * loaded, and which screen, dialog or install Intent each banner, row and shortcut leads to. setUp
 * clears AppConfig's static instance and HomeFragment.dataLoaded before each test, so each test
 * itself decides whether to call AppConfig.load before hosting a fragment. The host helper, also
 * used by ClassifyAdsTest, attaches a fragment to a bare FragmentActivity. The started helper pops
 * the next recorded Intent and checks its target, so clicks and checks must follow the same order.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.nordelix.font.DetailActivity;
import com.nordelix.font.Host;
import com.nordelix.ziti.c.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeLocalTest {

	/**
	 * Set in setUp from the Robolectric application, whose shadow records the activities started
	 * from it.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Static fields can outlive a single test, so the private static instance is nulled by
		// reflection; otherwise a config loaded by an earlier test could leak into
		// homeWithoutConfigShowsNothing.
		Field instance = AppConfig.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Cleared for the same reason, so a value set by an earlier test does not carry over.
		HomeFragment.dataLoaded = false;
	}

	static <T extends Fragment> T host(T fragment) {
		// A plain FragmentActivity taken through create, start and resume is the host, and the
		// fragment goes into the system content frame.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// commit only queues the transaction; running pending transactions here means the
		// fragment's view exists when the caller gets it back.
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	Intent started(String activityClass) {
		// Pops the next started Intent; if nothing was started it is null, and the class check
		// fails with a NullPointerException.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(activityClass, intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void homeShowsConfigAndBannersOpenZones() throws Exception {
		// The config must be loaded before hosting; the wait covers both the list adapter and the
		// third banner image, since neither is there straight away.
		AppConfig.load(app);
		final HomeFragment home = host(new HomeFragment());
		Host.waitFor(() -> home.listView.getAdapter() != null && home.thirdImage.getDrawable() != null);
		// Five rows come from the loaded config; below, ad2 must open zone 33 (手写) and ad4 the
		// zone named 热门排行.
		assertEquals(5, home.listView.getAdapter().getCount());
		home.getView().findViewById(R.id.ad2).performClick();
		Intent zone = started(ZoneActivity.class.getName());
		assertEquals(33, zone.getIntExtra("zone", 0));
		assertEquals("手写", zone.getStringExtra("zone_name"));
		home.getView().findViewById(R.id.ad4).performClick();
		assertEquals("热门排行", started(ZoneActivity.class.getName()).getStringExtra("zone_name"));
	}

	@Test
	public void homeRowsOpenDetailPromptOrPage() throws Exception {
		AppConfig.load(app);
		final HomeFragment home = host(new HomeFragment());
		Host.waitFor(() -> home.listView.getAdapter() != null);
		// Row 0 opens DetailActivity without a package_name extra, row 1 with one, and row 3 opens
		// H5Activity at the guide URL; each Intent is checked before the next click.
		home.listView.performItemClick(null, 0, 0);
		Intent detail = started(DetailActivity.class.getName());
		assertEquals("华康少女字体", detail.getStringExtra("font_name"));
		assertFalse(detail.hasExtra("package_name"));
		home.listView.performItemClick(null, 1, 1);
		assertEquals("com.example.fontpack", started(DetailActivity.class.getName())
				.getStringExtra("package_name"));
		home.listView.performItemClick(null, 3, 3);
		assertEquals("http://static.fontcdn.example:808/ztds/guide.html",
				started(H5Activity.class.getName()).getStringExtra("wb_url"));

		// Before the tool is registered, row 2 shows a prompt; confirming dismisses it, and later
		// an Intent is started whose data path ends in /ziti/clearmaster.apk.
		home.listView.performItemClick(null, 2, 2);
		final Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.prompt_yes).performClick();
		assertFalse(prompt.isShowing());
		Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertTrue(shadowOf(app).getNextStartedActivity().getData().getPath().endsWith("/ziti/clearmaster.apk"));

		// Once the tool's package has a launcher activity registered with the shadow package
		// manager, the same row must start that component directly.
		ComponentName tool = new ComponentName("cn.com.opda.android.clearmaster", "Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(tool);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(tool, launcher);
		home.listView.performItemClick(null, 2, 2);
		assertEquals(tool, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void homeWithoutConfigShowsNothing() throws Exception {
		// With config.json not served while loading, getInstance must stay null.
		Host.withoutServed("ztds/config.json", () -> {
			AppConfig.load(app);
			return null;
		});
		assertNull(AppConfig.getInstance());
		HomeFragment home = host(new HomeFragment());
		// A fixed pause lets any work off the main thread finish, and idling the main looper then
		// runs what it posted, so the null checks below do not pass merely because nothing has run
		// yet.
		Thread.sleep(200);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertNull(home.listView.getAdapter());
		assertNull(((ImageView) home.getView().findViewById(R.id.ad1)).getDrawable());
		// Without a config, tapping the first banner must start nothing.
		home.getView().findViewById(R.id.ad1).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void localShortcutsAndRowsOpenTheirScreens() throws Exception {
		AppConfig.load(app);
		final LocalAdFragment local = host(new LocalAdFragment());
		// The three shortcuts start their screens at once, so each is checked right after its
		// click.
		local.getView().findViewById(R.id.download_manager).performClick();
		started(DownloadManagerActivity.class.getName());
		local.getView().findViewById(R.id.font_size).performClick();
		started(FontSizeActivity.class.getName());
		local.getView().findViewById(R.id.diyfont).performClick();
		started(DiyActivity.class.getName());

		Host.waitFor(() -> local.listView.getAdapter() != null);
		// Row 4 starts MaybeyoulikeActivity only after a delay, so the test waits with peek; row 2
		// then shows a prompt, which cancel must dismiss.
		local.listView.performItemClick(null, 4, 4);
		Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		started(MaybeyoulikeActivity.class.getName());
		local.listView.performItemClick(null, 2, 2);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.prompt_cancel).performClick();
		assertFalse(prompt.isShowing());
	}
}
