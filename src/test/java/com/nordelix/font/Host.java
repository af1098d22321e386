package com.nordelix.font;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import com.nordelix.ziti.utils.AppPaths;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * The host's part under Robolectric, for the tests and the start example.
 */
public class Host {

	/**
	 * Turns off the sdk-sandbox flag with which LocalActivityManager fails under Robolectric.
	 */
	public static void allowLocalActivities() throws Exception {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		field.set(null, flags);
	}

	/**
	 * The app's folder, made empty: it outlives each test.
	 */
	public static File emptyRoot() {
		File root = new File(AppPaths.ROOT_DIR);
		root.mkdirs();
		for (File file : root.listFiles()) {
			file.delete();
		}
		return root;
	}

	/**
	 * Runs body while the stand-in server lacks the file at path, as when a fetch fails.
	 */
	public static void withoutServed(String path, Callable<?> body) throws Exception {
		File served = new File("stubs/www/" + path);
		File aside = new File("target/" + served.getName());
		served.renameTo(aside);
		try {
			body.call();
		} finally {
			aside.renameTo(served);
		}
	}

	/**
	 * Runs the main looper until the condition holds, for twenty seconds at most.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
