/*
 * Stand-in for the Umeng feedback agent: b() syncs nothing, a() opens a note in place of the
 * feedback screen.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class c_2 {

	private Context context;

	public c_2(Context context) {
		this.context = context;
	}

	public void b() {
		Log.d("UmengFeedback", "sync");
	}

	public void a() {
		Toast.makeText(context, "意见反馈", Toast.LENGTH_SHORT).show();
	}
}
