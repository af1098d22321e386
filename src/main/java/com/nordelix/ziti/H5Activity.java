package com.nordelix.ziti;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * The page at wb_url under its title wb_title, in the FAQ screen's frame with its back button.
 */
public class H5Activity extends QuestionActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("wb_url"));
		((TextView) findViewById(R.id.text_title)).setText(getIntent().getStringExtra("wb_title"));
	}
}
