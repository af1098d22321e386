/*
 * Shows the about screen from its layout; the click handler is an empty body that meets the
 * listener interface.
 */
package com.nordelix.font;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AboutActivity extends Activity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.about);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
	}
}
