/*
 * Stand-in for the Umeng feedback agent: sync() syncs nothing, startFeedbackActivity() opens a
 * note in place of the feedback screen.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class FeedbackAgent {

	private Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
		Log.d("UmengFeedback", "sync");
	}

	public void startFeedbackActivity() {
		Toast.makeText(context, "意见反馈", Toast.LENGTH_SHORT).show();
	}
}
