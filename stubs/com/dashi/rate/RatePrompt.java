/*
 * Replacement for the rating prompt library: counts its calls and, on the third, asks for a
 * rating in the market.
 */
package com.dashi.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class RatePrompt {

	public static void show(final Activity activity, String title, String message) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		int count = prefs.getInt("rate_prompt_count", 0) + 1;
		prefs.edit().putInt("rate_prompt_count", count).commit();
		if (count == 3) {
			new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
					.setPositiveButton("去评价", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + activity.getPackageName())));
						}
					}).setNegativeButton("以后再说", null).show();
		}
	}
}
