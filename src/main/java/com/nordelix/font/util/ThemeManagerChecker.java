package com.nordelix.font.util;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThemeManagerChecker {

	/**
	 * Whether the theme manager's APK holds a font entry; an unreadable file throws.
	 */
	public static boolean isSupported(Context context, String apkPath) throws IOException {
		ZipFile apk = new ZipFile(apkPath);
		try {
			Enumeration<? extends ZipEntry> entries = apk.entries();
			while (entries.hasMoreElements()) {
				if (entries.nextElement().getName().contains("font")) {
					return true;
				}
			}
			return false;
		} finally {
			apk.close();
		}
	}
}
