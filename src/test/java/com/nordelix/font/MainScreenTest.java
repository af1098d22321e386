/*
 * Robolectric tests of the main screen and its start-up: the splash loading AppConfig and handing
 * over, the four tabs kept in step with the pager, and tab activities following the host's
 * lifecycle. They also cover the first-start welcome, the menu popup, the theme-manager check and
 * a gallery's touch handling. setUp calls Host.allowLocalActivities before each test because the
 * tabs run through LocalActivityManager. latestMessage returns an empty string when no alert or
 * message exists, so Host.waitFor can poll it without null checks.
 */
package com.nordelix.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordelix.font.view.CustomGallery;
import com.nordelix.ziti.c.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Host.allowLocalActivities();
	}

	ViewPagerActivity start() {
		return Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
	}

	static String latestMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || shadowOf(dialog).getMessage() == null ? ""
				: shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void splashLoadsConfigAndOpensMainScreen() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.waitFor(() -> splash.isFinishing());
		assertEquals(ViewPagerActivity.class.getName(), shadowOf(splash).getNextStartedActivity()
				.getComponent().getClassName());
		// By the time the splash finishes, AppConfig.load has set the shared instance.
		assertNotNull(AppConfig.getInstance());
	}

	@Test
	public void fourTabsFollowTapsAndSwipes() {
		ViewPagerActivity activity = start();
		TextView[] titles = new TextView[4];
		for (int i = 0; i < 4; i++) {
			// Tag i is the i-th letter of ABCD and its title is the i-th two-character slice. For
			// example, i = 2 gives tag C and characters 4 to 6.
			titles[i] = (TextView) shadowOf(shadowOf(activity.tabHost).getSpecByTag("ABCD".substring(
					i, i + 1))).getIndicatorAsView().findViewById(R.id.title);
			assertEquals("热门排行本地必备".substring(2 * i, 2 * i + 2), titles[i].getText().toString());
		}
		assertEquals(4, ViewPagerActivity.viewPager.getAdapter().getCount());
		// Tapping a tab moves the pager, and moving the pager selects the tab, so both directions
		// are checked.
		titles[2].performClick();
		assertEquals(2, ViewPagerActivity.viewPager.getCurrentItem());
		ViewPagerActivity.viewPager.setCurrentItem(3);
		assertEquals(3, activity.tabHost.getCurrentTab());
	}

	@Test
	public void tabScreensFollowTheMainScreen() {
		var main = Robolectric.buildActivity(ViewPagerActivity.class).setup();
		var tab = main.get().localActivityManager.getCurrentActivity();
		assertTrue(tab.isResumed());
		// Pausing and destroying the host must reach the tab activity held by its
		// LocalActivityManager.
		main.pause();
		assertFalse(tab.isResumed());
		main.destroy();
		assertTrue(tab.isDestroyed());
	}

	static Dialog welcomeDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The welcome is told apart from other dialogs shown at start by its close view.
			if (dialog.findViewById(R.id.close) != null) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void welcomeOnFirstStartOnly() {
		start();
		Dialog welcome = welcomeDialog();
		welcome.findViewById(R.id.close).performClick();
		assertFalse(welcome.isShowing());
		// reset forgets the first start's dialogs, so a null afterwards means the second start
		// showed no welcome.
		ShadowDialog.reset();
		start();
		assertNull(welcomeDialog());
	}

	@Test
	public void menuSharesOpensFeedbackAndAbout() {
		ViewPagerActivity activity = start();
		activity.findViewById(R.id.btn_menu).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ViewGroup items = (ViewGroup) popup.getContentView();
		// Children 0, 1 and 2 of the popup content are share, feedback and about, in that order.
		items.getChildAt(0).performClick();
		assertFalse(popup.isShowing());
		// The share item starts a chooser whose wrapped EXTRA_INTENT is the ACTION_SEND intent.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		items.getChildAt(1).performClick();
		assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());
		items.getChildAt(2).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity()
				.getComponent().getClassName());
	}

	@Test
	public void themeCheckWithoutThemeManagerOffersRootTool() throws Exception {
		ViewPagerActivity activity = start();
		// With no theme manager installed, the alert reports no support. Accepting it downloads
		// rootdashi.apk, starts the installer and posts one notification.
		Host.waitFor(() -> latestMessage().contains("暂不支持"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("rootdashi.apk", new File(install.getData().getPath()).getName());
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(
				Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void themeCheckWithFontThemesTellsItIsSupported() throws Exception {
		File apk = new File(app.getCacheDir(), "thememanager.apk");
		// An APK zip holding assets/fonts/default.ttf, registered as com.android.thememanager with
		// sourceDir pointing at it, makes the check report support.
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("assets/fonts/default.ttf"));
		zip.close();
		PackageInfo info = new PackageInfo();
		info.packageName = "com.android.thememanager";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.sourceDir = apk.getPath();
		shadowOf(app.getPackageManager()).installPackage(info);
		start();
		Host.waitFor(() -> latestMessage().equals("您的手机支持免Root更换字体，开始您的字体更换之旅吧"));
	}

	@Test
	public void galleryDragKeepsPagerFromTakingIt() throws Exception {
		ViewPagerActivity activity = start();
		CustomGallery gallery = new CustomGallery(activity, null);
		((ViewGroup) activity.tabViews.get(0)).addView(gallery);
		// A move on the gallery must make it ask its ancestors, up to the pager, not to intercept
		// the touch.
		gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		Field flags = ViewGroup.class.getDeclaredField("mGroupFlags");
		flags.setAccessible(true);
		// FLAG_DISALLOW_INTERCEPT
		assertTrue((flags.getInt(ViewPagerActivity.viewPager) & 0x80000) != 0);
	}
}
