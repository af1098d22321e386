/*
 * Network helpers on java.net.URL streams. readText and download both pipe a URL's stream through
 * copy, which moves 8 KB at a time and closes both streams in a finally block. download names the
 * file after the text past the last slash, so a URL ending in /fonts/a.apk gives ROOT_DIR/a.apk.
 * isNetworkAvailable reports whether the ConnectivityManager's active network is connected.
 */
package com.nordelix.ziti.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nordelix.ziti.utils.AppPaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class NetUtil {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Reads the URL as UTF-8 text.
	 */
	public static String readText(String url) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(new URL(url).openStream(), out);
		return out.toString("UTF-8");
	}

	/**
	 * Downloads the URL into AppPaths.ROOT_DIR under its last path segment. Returns the file's
	 * path, or null when the download failed.
	 */
	public static String download(String url) {
		File dir = new File(AppPaths.ROOT_DIR);
		dir.mkdirs();
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		try {
			copy(new URL(url).openStream(), new FileOutputStream(file));
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			// Deleting the partly written file means a failed download leaves no file behind at
			// that path.
			file.delete();
			return null;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
