package com.nordelix.font;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AboutActivity extends Activity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(2130903040);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
	}
}
