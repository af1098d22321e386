/*
 * Shows the splash layout without a title bar and runs a SplashTask on a new background thread,
 * while keeping a SplashHandler built with this activity.
 */
package com.nordelix.font;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class SplashActivity extends Activity {
	Handler handler = new SplashHandler (this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		new Thread(new SplashTask(this)).start();
	}
}
