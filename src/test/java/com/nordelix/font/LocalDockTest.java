/*
 * Robolectric tests of the local font list, the tools screen's launch-or-download dock, the
 * reminder receiver and the ad event counter. Each instance starts from an app folder emptied by
 * Host.emptyRoot. The dock tests register packages and launcher entries in the shadow
 * PackageManager to choose between launching and prompting. The broadcast tests send intents to
 * the application and idle the main looper, so receivers have run before preferences and
 * notifications are read.
 */
package com.nordelix.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalDockTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new instance per test, so this initializer empties the folder before every
	 * test.
	 */
	File root = Host.emptyRoot();

	@Test
	public void localListsFontFilesAndPreviewsOne() throws Exception {
		// Only the two font files are listed: B.TTF shows that the extension match ignores case,
		// and notes.txt is left out.
		for (String name : new String[] { "a.ttf", "B.TTF", "notes.txt" }) {
			new File(root, name).createNewFile();
		}
		final LocalZitiActivity activity = Robolectric.buildActivity(LocalZitiActivity.class).setup().get();
		Host.waitFor(() -> activity.fontListView.getAdapter() != null);
		assertEquals(2, activity.fontListView.getAdapter().getCount());
		// The list order is not fixed, so the test finds a.ttf's position before clicking it.
		int index = "a.ttf".equals(activity.fontListView.getItemAtPosition(0)) ? 0 : 1;
		activity.fontListView.performItemClick(null, index, index);
		AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(preview.isShowing());
		assertEquals("a.ttf", shadowOf(preview).getTitle().toString());
	}

	@Test
	public void dockLaunchesInstalledTool() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.nordelix.root";
		shadowOf(app.getPackageManager()).installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.nordelix.root";
		launcher.activityInfo.name = "com.nordelix.root.Main";
		// Registering a launcher activity gives the package a launch intent, which makes the dock
		// launch it instead of prompting.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
		KuoZhangActivity activity = Robolectric.buildActivity(KuoZhangActivity.class).setup().get();
		activity.findViewById(2131296303).performClick();
		assertEquals("com.nordelix.root.Main", shadowOf(activity).getNextStartedActivity()
				.getComponent().getClassName());
		// No prompt is created when the app is launched directly.
		assertEquals(null, activity.downloadDialog);
	}

	@Test
	public void dockPromptDownloadsMissingToolOrCloses() throws Exception {
		final KuoZhangActivity activity = Robolectric.buildActivity(KuoZhangActivity.class).setup().get();
		// With the tool not installed, the click shows the download prompt. The first round closes
		// it and the second downloads.
		activity.findViewById(2131296306).performClick();
		assertTrue(activity.downloadDialog.isShowing());
		activity.downloadDialog.findViewById(2131296366).performClick();
		assertFalse(activity.downloadDialog.isShowing());

		activity.findViewById(2131296306).performClick();
		activity.downloadDialog.findViewById(2131296365).performClick();
		assertFalse(activity.downloadDialog.isShowing());
		Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		// The file is named after the URL's last segment, so the installer gets
		// ROOT_DIR/clearmaster.apk.
		assertEquals(new File(root, "clearmaster.apk").getPath(), install.getData().getPath());
	}

	@Test
	public void notifyReceiverRemindsAfterFiveDaysOnly() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		long fourDays = 4L * 24 * 3600 * 1000;
		prefs.edit().putLong("ptime", System.currentTimeMillis() - fourDays).commit();
		// A four-day-old ptime gives no notification. Eight days gives one and resets ptime to
		// now, checked to within a minute.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(nm).size());

		prefs.edit().putLong("ptime", System.currentTimeMillis() - 2 * fourDays).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, shadowOf(nm).size());
		assertTrue(System.currentTimeMillis() - prefs.getLong("ptime", 0) < 60000);
	}

	@Test
	public void adEventRaisesItsCount() {
		Intent event = new Intent("com.nordelix.font.UPDATE_AD_EVENT").putExtra("type", "click")
				.putExtra("name", "root");
		app.sendBroadcast(event);
		app.sendBroadcast(event);
		// An event with no extras is counted under ad_event_null_null, since the null type and
		// name are joined into the key as text.
		app.sendBroadcast(new Intent("com.nordelix.font.UPDATE_AD_EVENT"));
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals(2, prefs.getInt("ad_event_click_root", 0));
		assertEquals(1, prefs.getInt("ad_event_null_null", 0));
	}
}
