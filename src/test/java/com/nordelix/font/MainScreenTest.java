package com.nordelix.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordelix.font.view.CustomGallery;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	Application app;

	@Before
	public void setUp() throws Exception {
		Host.allowLocalActivities();
		app = RuntimeEnvironment.getApplication();
	}

	ViewPagerActivity start() {
		return Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
	}

	@Test
	public void fourTabsFollowTapsAndSwipes() {
		ViewPagerActivity activity = start();
		String[] titles = { "热门", "排行", "本地", "必备" };
		TextView[] indicators = new TextView[4];
		for (int i = 0; i < 4; i++) {
			indicators[i] = (TextView) shadowOf(shadowOf(activity.tabHost).getSpecByTag("ABCD"
					.substring(i, i + 1))).getIndicatorAsView().findViewById(R.id.title);
			assertEquals(titles[i], indicators[i].getText().toString());
		}
		assertEquals(4, ViewPagerActivity.viewPager.getAdapter().getCount());
		indicators[2].performClick();
		assertEquals(2, ViewPagerActivity.viewPager.getCurrentItem());
		ViewPagerActivity.viewPager.setCurrentItem(3);
		assertEquals(3, activity.tabHost.getCurrentTab());
	}

	@Test
	public void welcomeOnFirstStartOnly() {
		ViewPagerActivity activity = start();
		AlertDialog welcome = welcomeDialog();
		assertTrue(welcome.isShowing());
		welcome.findViewById(R.id.close).performClick();
		assertFalse(welcome.isShowing());
		activity.finish();
		ShadowDialog.reset();
		start();
		assertNull(welcomeDialog());
	}

	static AlertDialog welcomeDialog() {
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.findViewById(R.id.close) != null) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	@Test
	public void menuSharesOpensFeedbackAndAbout() {
		ViewPagerActivity activity = start();
		activity.findViewById(R.id.btn_menu).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup items = (ViewGroup) popup.getContentView();
		assertEquals("分享", ((TextView) items.getChildAt(0)).getText().toString());

		items.getChildAt(0).performClick();
		assertFalse(popup.isShowing());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());

		items.getChildAt(1).performClick();
		assertEquals("意见反馈", ShadowToast.getTextOfLatestToast());

		items.getChildAt(2).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity()
				.getComponent().getClassName());
	}

	@Test
	public void themeCheckWithoutThemeManagerOffersRootTool() throws Exception {
		ViewPagerActivity activity = start();
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE) != null
				&& ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的手机暂不支持免Root换字体方案，请下载Root工具获取Root后使用。",
				shadowOf(dialog).getMessage().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).getName().equals("rootdashi.apk"));
		NotificationManager nm = (NotificationManager) app.getSystemService(
				android.content.Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
	}

	@Test
	public void themeCheckWithFontThemesTellsItIsSupported() throws Exception {
		File apk = new File(app.getCacheDir(), "thememanager.apk");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		zip.putNextEntry(new ZipEntry("assets/fonts/default.ttf"));
		zip.close();
		PackageInfo info = new PackageInfo();
		info.packageName = "com.android.thememanager";
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.sourceDir = apk.getPath();
		shadowOf(app.getPackageManager()).installPackage(info);

		start();
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("支持免Root"));
		assertEquals("您的手机支持免Root更换字体，开始您的字体更换之旅吧",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void galleryDragKeepsPagerFromTakingIt() throws Exception {
		ViewPagerActivity activity = start();
		CustomGallery gallery = new CustomGallery(activity, null);
		((ViewGroup) activity.tabViews.get(0)).addView(gallery);
		long now = SystemClock.uptimeMillis();
		gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
		java.lang.reflect.Field flags = ViewGroup.class.getDeclaredField("mGroupFlags");
		flags.setAccessible(true);
		assertTrue((flags.getInt(ViewPagerActivity.viewPager) & 0x80000) != 0);
	}
}
