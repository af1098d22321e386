package com.nordelix.font;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nordelix.font.model.FontItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as the host and prints what the main screen shows. Not part of
 * the test run: see the README for its command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Host.allowLocalActivities();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.waitFor(() -> splash.isFinishing());
		ViewPagerActivity main = Robolectric.buildActivity(ViewPagerActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		StringBuilder shown = new StringBuilder("Tabs:");
		for (String tag : new String[] { "A", "B", "C", "D" }) {
			View indicator = shadowOf(shadowOf(main.tabHost).getSpecByTag(tag)).getIndicatorAsView();
			shown.append(' ').append(((TextView) indicator.findViewById(R.id.title)).getText());
		}
		shown.append("\n热门:");
		GridView grid = (GridView) ((View) main.tabViews.get(0)).findViewById(2131296316);
		for (int i = 0; i < grid.getCount(); i++) {
			shown.append(' ').append(((FontItem) grid.getItemAtPosition(i)).name);
		}
		System.out.println(shown);
	}
}
