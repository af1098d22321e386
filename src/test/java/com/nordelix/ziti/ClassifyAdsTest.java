/*
 * Robolectric tests for the classify screen and the recommendation screen: the banner that
 * advances on its own with its tab indicator, the nine-cell grid, the ad list read from stored
 * preferences, and the two ad-picking helpers of MaybeyoulikeActivity. Fragments are hosted
 * through HomeLocalTest.host. Each started screen is checked by popping the next recorded Intent
 * from the shadow application, so the order of clicks decides which Intent each assertion sees.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ListView;

import com.nordelix.font.DetailActivity;
import com.nordelix.font.Host;
import com.nordelix.ziti.b.AdItem;
import com.nordelix.ziti.b.AdList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class ClassifyAdsTest {

	/**
	 * Robolectric gives each test its own application, and its shadow records the activities
	 * started from it.
	 */
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds an ad from only a package name, used for both the first and third constructor
	 * arguments, and a start..end range; the picking tests below vary only these.
	 */
	static AdItem ad(String packageName, int start, int end) {
		return new AdItem(packageName, "", packageName, "", start, end);
	}

	@Test
	public void bannerAdvancesWithIndicatorAndOpensTheme() throws Exception {
		NClassifyFragment classify = HomeLocalTest.host(new NClassifyFragment());
		// viewPager is a static field; the banner starts on page 0, so any other page shows that
		// the fragment advanced it without a click.
		Host.waitFor(() -> NClassifyFragment.viewPager.getCurrentItem() != 0);
		int page = NClassifyFragment.viewPager.getCurrentItem();
		// The tab whose index equals the current page must carry full_selected and the other three
		// full_unselected, judged by the resource each background drawable was created from; on
		// page 1, for example, tab 1 is selected and tabs 0, 2 and 3 are not.
		for (int i = 0; i < 4; i++) {
			assertEquals(i == page ? R.drawable.full_selected : R.drawable.full_unselected,
					shadowOf(((android.view.View) classify.tabViews.get(i)).getBackground()).getCreatedFromResId());
		}
		((android.view.View) classify.pageViews.get(2)).performClick();
		// Clicking the third banner page must open DetailActivity with that entry's font name and
		// theme package as extras.
		Intent theme = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), theme.getComponent().getClassName());
		assertEquals("诺亚字体v1.0", theme.getStringExtra("font_name"));
		assertEquals("com.lesoo.theme.yulong.t585f0390", theme.getStringExtra("package_name"));
		// Detaching and then flushing the transaction runs the fragment's teardown at once; the
		// private scheduler executor is read by reflection and must be shut down after it.
		classify.getFragmentManager().beginTransaction().detach(classify).commit();
		classify.getFragmentManager().executePendingTransactions();
		assertTrue(((ExecutorService) ReflectionHelpers.getField(classify, "scheduler")).isShutdown());
	}

	@Test
	public void gridCellsOpenZonesAndRecommendations() throws Exception {
		NClassifyFragment classify = HomeLocalTest.host(new NClassifyFragment());
		GridView grid = (GridView) classify.getView().findViewById(R.id.grid);
		assertEquals(9, grid.getAdapter().getCount());
		// performItemClick takes view, position and id; position 1 is the 手写 zone, whose id 33,
		// description and image URL must all travel as extras.
		grid.performItemClick(null, 1, 1);
		Intent zone = shadowOf(app).getNextStartedActivity();
		assertEquals(ZoneActivity.class.getName(), zone.getComponent().getClassName());
		assertEquals(33, zone.getIntExtra("zone", 0));
		assertEquals("手写", zone.getStringExtra("zone_name"));
		assertEquals("一笔一划的手写体", zone.getStringExtra("zone_description"));
		assertEquals("http://static.fontcdn.example:808/ztds/zone_33.jpg", zone.getStringExtra("zone_imgurl"));
		// MaybeyoulikeActivity is not started at once from position 6, so the test waits with
		// peek, which leaves the Intent queued, and only then pops it.
		grid.performItemClick(null, 6, 6);
		Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(MaybeyoulikeActivity.class.getName(), shadowOf(app).getNextStartedActivity()
				.getComponent().getClassName());
	}

	@Test
	public void recommendationsListCachedAdsOrNone() throws Exception {
		// With no toolbox_ad_json stored, the list stays empty once queued main-looper tasks have
		// run, and the back view finishes the activity.
		MaybeyoulikeActivity empty = Robolectric.buildActivity(MaybeyoulikeActivity.class).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, ((ListView) empty.findViewById(R.id.lv_local_ad)).getAdapter().getCount());
		empty.findViewById(R.id.maybeyoulike_back).performClick();
		assertTrue(empty.isFinishing());

		// commit writes synchronously, so the activity built next reads this single stored ad.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("toolbox_ad_json",
				"[{\"name\":\"一键清理\",\"description\":\"深度清理\",\"range_start\":1,\"range_end\":10}]").commit();
		final MaybeyoulikeActivity cached = Robolectric.buildActivity(MaybeyoulikeActivity.class).setup().get();
		final ListView list = (ListView) cached.findViewById(R.id.lv_local_ad);
		// The list fills later, so the test waits for exactly one row and checks that its name
		// came from the stored JSON.
		Host.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("一键清理", ((AdItem) list.getItemAtPosition(0)).getName());
	}

	@Test
	public void pickRandomAdByRange() {
		// Ranges 1-5 and 6-10 must yield one of the two ads on every run, while a list whose only
		// range is 11-20, or an empty list, must yield null; the choice is random, so only
		// membership is asserted.
		AdItem low = ad("low", 1, 5);
		AdItem high = ad("high", 6, 10);
		AdItem picked = MaybeyoulikeActivity.pickRandomAd(new AdList(new ArrayList<AdItem>(Arrays.asList(low, high))));
		assertTrue(picked == low || picked == high);
		assertNull(MaybeyoulikeActivity.pickRandomAd(new AdList(new ArrayList<AdItem>(Arrays.asList(ad("none", 11, 20))))));
		assertNull(MaybeyoulikeActivity.pickRandomAd(new AdList(new ArrayList<AdItem>())));
	}

	@Test
	public void pickNotInstalledAdSkipsInstalledOnes() {
		// Registering this PackageInfo with the shadow package manager makes the package named
		// installed count as installed.
		PackageInfo info = new PackageInfo();
		info.packageName = "installed";
		shadowOf(app.getPackageManager()).installPackage(info);
		MaybeyoulikeActivity activity = Robolectric.buildActivity(MaybeyoulikeActivity.class).setup().get();
		AdItem installed = ad("installed", 1, 10);
		AdItem missing = ad("missing", 1, 10);
		// With one installed and one missing ad it must return the missing object itself; when
		// every ad is installed it still returns that ad rather than null; an empty list gives
		// null.
		assertSame(missing, activity.pickNotInstalledAd(new AdList(new ArrayList<AdItem>(Arrays.asList(installed, missing)))));
		assertSame(installed, activity.pickNotInstalledAd(new AdList(new ArrayList<AdItem>(Arrays.asList(installed)))));
		assertNull(activity.pickNotInstalledAd(new AdList(new ArrayList<AdItem>())));
	}
}
