/*
 * Stand-in for the app store page of the 必备 tab: a line of text.
 */
package com.dashi.smartstore;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DashiSmartStore_IndexActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("装机必备应用即将上架");
		setContentView(text);
	}
}
