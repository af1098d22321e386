/*
 * Robolectric tests of DetailActivity, opened through open with the image, zip URL and font name
 * extras, plus an optional package name. They cover the install button text and the enlarged
 * preview. They also cover a single download per install ending in an installer intent, the retry
 * prompt after a failed download, and how installState follows whether the package is installed.
 * Files under stubs/www are what gets served, so a test can make a missing download appear by
 * writing it there.
 */
package com.nordelix.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	static final String FONT = "http://static.fonts.example/resource/font/chs/ddc5acd8bf16bcb2dc130218f57c37fd";

	static DetailActivity open(String zipUrl, String packageName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("img_url", FONT + "_app.jpg").putExtra("zip_url", zipUrl)
				.putExtra("font_name", "咸菜字体");
		if (packageName != null) {
			intent.putExtra("package_name", packageName);
		}
		return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	@Test
	public void showsNameAndPreview() throws Exception {
		final DetailActivity activity = open(FONT + ".apk", null);
		assertEquals("一键安装  咸菜字体", activity.installButton.getText().toString());
		// The preview arrives asynchronously, so the main looper is run until a drawable is set
		// before its size is read.
		Host.waitFor(() -> activity.previewImage.getDrawable() != null);
		// the 120 px preview is under half the 320 px screen, so it is enlarged 2.5 times
		assertEquals(300, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void installDownloadsOnceAndStartsInstaller() throws Exception {
		final DetailActivity activity = open(FONT + ".apk", null);
		activity.installButton.performClick();
		assertTrue(activity.installing);
		// A second click while installing must not start another download. The final assertNull
		// confirms that only one installer intent was started.
		activity.installButton.performClick();
		Host.waitFor(() -> !activity.installing);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).isFile());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void failedDownloadOffersRetry() throws Exception {
		final DetailActivity activity = open("http://static.fonts.example/resource/font/chs/missing.apk", null);
		activity.installButton.performClick();
		// The failed fetch of missing.apk shows the prompt asynchronously, and by then installing
		// is false again.
		Host.waitFor(() -> activity.downloadDialog != null);
		final Dialog prompt = activity.downloadDialog;
		assertFalse(activity.installing);
		assertEquals("提示", ((TextView) prompt.findViewById(2131296363)).getText().toString());
		prompt.findViewById(2131296366).performClick();
		assertFalse(prompt.isShowing());

		// The second attempt also fails and gives a new prompt. Writing the file before clicking
		// in that prompt makes the retry succeed and start the installer for missing.apk.
		activity.installButton.performClick();
		Host.waitFor(() -> activity.downloadDialog != prompt);
		File served = new File("stubs/www/resource/font/chs/missing.apk");
		java.nio.file.Files.write(served.toPath(), "font".getBytes());
		try {
			activity.downloadDialog.findViewById(2131296365).performClick();
			assertFalse(activity.downloadDialog.isShowing());
			Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
			assertTrue(shadowOf(activity).getNextStartedActivity().getData().getPath()
					.endsWith("missing.apk"));
		} finally {
			// Deleting in finally leaves the served tree unchanged for other tests even when an
			// assertion fails.
			served.delete();
		}
	}

	@Test
	public void installStateFollowsPackageName() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.fontpack";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		// With the same URL only the package's presence changes installState: 1 when installed, 2
		// when absent.
		assertEquals(1, open(FONT + ".apk", "com.example.fontpack").installState);
		assertEquals(2, open(FONT + ".apk", "com.example.absent").installState);
	}
}
